package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import java.io.Serializable

/**
 * A lead qualifying question of the exhibitor's lead-retrieval settings: its answers to choose
 * from and how many may be chosen, or the size of a free-text answer.
 */
data class Question(
    val id: Int = 0,
    val title: String? = null,
    val type: String? = null,
    val answers: List<String>? = null,
    val minSelects: Int = 0,
    val maxSelects: Int = 0,
    val numLinesShown: Int = 0,
    val questionMaxCharacters: Int = 0
) : Serializable
