package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// The names LeadActionTransformer2 uses for the steps of a lead text push.

/**
 * The success step of a lead text push: [LeadListSyncFunction]'s case for the code (2 tags,
 * 3 notes, 4 questions), which checks the server's reply and stores the text as synced.
 */
class LeadActionUpdateFunction(
    repository: LeadRetrievalRepositoryImpl,
    leadAccountId: String,
    text: String,
    code: Int,
) : Function<Any, SingleSource<Any>> {
    private val step = LeadListSyncFunction(repository, leadAccountId, text, code)

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: Any): SingleSource<Any> = step.apply(response) as SingleSource<Any>
}

/** The answers push's failure step, [AnswerSaveErrorHandler], as an error-resume function. */
class LeadAnswersFailureHandler(
    repository: LeadRetrievalRepositoryImpl,
    leadAccountId: String,
    answerJson: String,
) : Function<Throwable, SingleSource<Any>> {
    private val handler = AnswerSaveErrorHandler(repository, leadAccountId, answerJson)

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): SingleSource<Any> = handler.apply(error) as SingleSource<Any>
}
