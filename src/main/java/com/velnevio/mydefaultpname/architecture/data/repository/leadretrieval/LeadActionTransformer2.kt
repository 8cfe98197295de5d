/*
 * Chooses the step for syncing one lead value by type. Types 0 and 4, and any type above 4 or
 * below 0, leave a successful result alone and only act on an upstream error, through the notes,
 * tags or answers failure handler. Types 1 to 3 chain a LeadActionUpdateFunction after success.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// SingleTransformer for syncing a lead's notes, tags, answers or action tag
class LeadActionTransformer2(
    private val repository: LeadRetrievalRepositoryImpl,
    private val leadAccountId: String,
    private val actionToSync: String,
    private val type: Int
): SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (type) {
            0 -> upstream.onErrorResumeNext(LeadNotesFailureHandler(repository, leadAccountId, actionToSync))
            // Only here do the outer type and the update function type differ: outer 1 passes 4,
            // while 2 and 3 pass their own number.
            1 -> upstream.concatMap(LeadActionUpdateFunction(repository, leadAccountId, actionToSync, 4))
            2 -> upstream.concatMap(LeadActionUpdateFunction(repository, leadAccountId, actionToSync, 2))
            3 -> upstream.concatMap(LeadActionUpdateFunction(repository, leadAccountId, actionToSync, 3))
            // Type 4 goes to the tags handler, but any type above 4 reaches the answers handler.
            4 -> upstream.onErrorResumeNext(LeadTagsFailureHandler(repository, leadAccountId, actionToSync))
            else -> upstream.onErrorResumeNext(LeadAnswersFailureHandler(repository, leadAccountId, actionToSync))
        }
    }
}
