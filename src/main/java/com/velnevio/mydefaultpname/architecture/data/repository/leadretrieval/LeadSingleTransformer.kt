package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.chat.LoadChatTokenFunction
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// SingleTransformer for lead profile saving (types 0 and 1) and chat token loading (other types)
class LeadSingleTransformer(
    private val type: Int,
    private val payload: Any,
    private val repository: Any
) : SingleTransformer<Any, Any> {
    /**
     * The meaning of payload and repository depends on type. Types 0 and 1 need a Lead and a
     * LeadRetrievalRepositoryImpl. Other types need a ChatTokenLoader and a Conference. A mismatch
     * throws ClassCastException.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (type) {
            0 -> {
                val lead = payload as Lead
                val repo = repository as LeadRetrievalRepositoryImpl
                // An upstream error is replaced by whatever LeadEditErrorHandler
                // returns, so the error does not reach the caller directly.
                upstream.onErrorResumeNext(LeadEditErrorHandler(lead, repo))
            }
            1 -> {
                val lead = payload as Lead
                val repo = repository as LeadRetrievalRepositoryImpl
                upstream.concatMap(LeadDataFunction(lead, repo, 1))
            }
            else -> {
                val loader = payload as ChatTokenLoader
                val conference = repository as Conference
                upstream.concatMap(LoadChatTokenFunction(loader, conference, 0))
            }
        }
    }
}
