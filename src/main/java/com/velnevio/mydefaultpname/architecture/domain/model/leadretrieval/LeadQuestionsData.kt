/*
 * Bundles a lead with its question list and config info as one Serializable value; questions
 * default to empty.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.config.ConfigInfo
import java.io.Serializable

data class LeadQuestionsData(

    val lead: Lead,
    val questions: List<Question> = listOf(),
    val configInfo: ConfigInfo
): Serializable
