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
    val holder = LeadRequestHolder(params, SaveLeadQuestionsDataAction(this, params), 4)
    holder.subject.subscribe(Consumer { saveResult.value = it })
}
