/*
 * Builds the Single that loads the lead questions for one lead account, using the repository held
 * by the view model's loader.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import io.reactivex.rxjava3.core.Single
import welrira.RemoveLeadCommand

/**
 * [GetLeadQuestionsDataAction] loads the lead questions data for the lead account
 * given in [params].
 */
internal class GetLeadQuestionsDataAction(
    private val viewModel: LeadQuestionsViewModel,
    private val params: RemoveLeadCommand
) : () -> Single<LeadQuestionsData> {

    override operator fun invoke(): Single<LeadQuestionsData> {
        // The loader's repository must be a LeadRetrievalRepository or this cast throws; the found
        // result is turned into LeadQuestionsData by LeadMapper.QUESTIONS_DATA.
        val repository = viewModel.getLeadQuestionsUseCase.repository as LeadRetrievalRepository
        return repository.findLeadQuestions(params.leadAccountId).map(LeadMapper.QUESTIONS_DATA)
    }
}
