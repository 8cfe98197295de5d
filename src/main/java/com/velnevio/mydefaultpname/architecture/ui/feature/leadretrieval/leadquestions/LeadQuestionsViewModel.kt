package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import welrira.LeadDetailLoader
import welrira.VelmeLorLoader
import runtime.BaseViewModel
import resource.Resource

/**
 * [LeadQuestionsViewModel] holds the use cases for loading and saving the lead questions
 * and the LiveData for the loaded questions and the save result.
 */
class LeadQuestionsViewModel(
    val getLeadQuestionsUseCase: VelmeLorLoader,
    val saveLeadQuestionsUseCase: LeadDetailLoader
) : BaseViewModel() {

    /**
     * Holds no value until a load sets one, so observers get nothing before that.
     */
    val questionsData: MutableLiveData<Resource<LeadQuestionsData>> = MutableLiveData()
    val saveResult = MutableLiveData<Resource<Boolean>>()
}
