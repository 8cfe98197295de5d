package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * [LeadActionTransformer2] (same kinds: 3 stores pushed notes as synced, 0 keeps them unsynced
 * with a NOTES sync queued when the push fails), typed for its callers that expect a Boolean.
 */
class LeadNoteTransformer(
    repository: LeadRetrievalRepository,
    leadAccountId: String,
    notes: String,
    kind: Int,
) : SingleTransformer<Any, Boolean> {
    private val step = LeadActionTransformer2(repository as LeadRetrievalRepositoryImpl, leadAccountId, notes, kind)

    override fun apply(upstream: Single<Any>): SingleSource<Boolean> = upstream.compose(step).map { it as Boolean }
}
