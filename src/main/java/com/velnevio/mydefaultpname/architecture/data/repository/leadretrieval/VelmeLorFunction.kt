package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Function

/** The repository step of [kind], as [LeadRetrievalStep] runs it, under the sync chains' name. */
class VelmeLorFunction(
    val repository: LeadRetrievalRepositoryImpl,
    val kind: Int
) : Function<Any, Any> by LeadRetrievalStep(repository, kind)
