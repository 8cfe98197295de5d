package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Function

/** The repository step of [kind], as [LeadRetrievalStep] runs it, under the sync chains' name. */
class VelmeLorFunction(
    val repository: LeadRetrievalRepositoryImpl,
    val kind: Int
) : Function<Any, Any> {
    private val step = LeadRetrievalStep(repository, kind)

    /** Kind 4 (a licence answer) is checked first as the relinquish path checks it: a refusal or a negative id fails. */
    override fun apply(t: Any): Any {
        if (kind == 4) VelmeLorResultMapper(1, "", "", "").apply(t)
        return step.apply(t)
    }
}
