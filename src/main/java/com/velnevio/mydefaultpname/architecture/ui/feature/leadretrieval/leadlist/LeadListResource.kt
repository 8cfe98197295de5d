package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.domain.util.Result

/** One state of a lead-list request as the list screen observes it. */
class LeadListResource(
    val loadingStatus: Result.Status,
    val successData: Any?,
    val errorException: Throwable?,
)
