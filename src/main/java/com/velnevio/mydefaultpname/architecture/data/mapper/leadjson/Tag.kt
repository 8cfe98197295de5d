package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import java.io.Serializable

/** One lead tag: its id as stored in the lead's comma-separated tag list, and its shown name. */
data class Tag(
    val id: String,
    val name: String,
    var selected: Boolean = false,
) : Serializable {
    /** The id, as the tags screen's save (ClickDispatcher 16) toggles it in the stored list. */
    override fun toString(): String = id
}
