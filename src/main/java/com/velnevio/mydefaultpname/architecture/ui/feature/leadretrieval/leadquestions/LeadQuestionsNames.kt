package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import io.reactivex.rxjava3.functions.Consumer
import request.LeadRequestHolder
import welrira.RemoveLeadCommand
import welrira.SaveAnswersCommand

// The load and save calls of the lead questions screen on LeadQuestionsViewModel.

/** Loads the lead with this account id and its qualifying questions into questionsData. */
internal fun LeadQuestionsViewModel.getLeadQuestionsData(leadAccountId: String) {
    val params = RemoveLeadCommand(leadAccountId)
    val holder = LeadRequestHolder(params, GetLeadQuestionsDataAction(this, params), 4)
    holder.subject.subscribe(Consumer { questionsData.value = it })
}

/** Saves the answers JSON of the lead with this account id; the outcome goes to saveResult. */
internal fun LeadQuestionsViewModel.saveLeadQuestionsData(leadAccountId: String, answerJson: String) {
    val params = SaveAnswersCommand(leadAccountId, answerJson)
    val holder = LeadRequestHolder(params, { saveAnswers(params) }, 4)
    holder.subject.subscribe(Consumer { saveResult.value = it })
}

/**
 * Pushes the answers once the network check completes (a failed check fails before any lookup):
 * the lead's server id is read, the answers are sent, stored as synced on success, or stored
 * unsynced with a QUESTIONS sync queued on failure.
 */
private fun LeadQuestionsViewModel.saveAnswers(params: SaveAnswersCommand): io.reactivex.rxjava3.core.Single<Boolean> {
    val leadId = params.leadAccountId
    val repository = saveLeadQuestionsUseCase.repository as com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
    val qa = params.answerJson
    val lead = app.support.AppHelpers.requireNetwork().andThen(repository.findLead(leadId))
    val androidId = android.provider.Settings.Secure.getString(
        com.velnevio.mydefaultpname.EventScribeApplication.instance.contentResolver, "android_id")
    val eventId = com.velnevio.mydefaultpname.EventScribeApplication.getCurrentEvent().eventID
    val licenseId = com.velnevio.mydefaultpname.EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.licenseId
    val accountId = com.velnevio.mydefaultpname.EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.accountId
    return lead
        .compose(com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadActionTransformer(
            repository, eventId, licenseId, accountId, qa, androidId, 1))
        .compose(com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadNoteTransformer(repository, leadId, qa, 4))
        .compose(com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadNoteTransformer(repository, leadId, qa, 5))
}
