/*
 * Exposes a lead's profile, save and notes states as LiveData of Resource. Profile loading wraps
 * an ArchiveLeadCommand for the account id in a LeadRequestHolder, along with a lambda bound to
 * this view model.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.lifecycle.MutableLiveData
import runtime.BaseViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import welrira.ArchiveLeadCommand
import welrira.LeadLicenseLoader
import welrira.LeadStatusLoader
import welrira.LeadTagLoader
import request.LeadRequestHolder
import resource.Resource

class LeadProfileViewModel(
    val saveLeadRatingsUseCase: LeadStatusLoader,
    val updateNotesUseCase: LeadLicenseLoader,
    val getLeadProfileDataUseCase: LeadTagLoader
) :
        BaseViewModel() {
    val profileData = MutableLiveData<Resource<*>>()
    val saveStatus = MutableLiveData<Resource<String?>>()
    val notesStatus = MutableLiveData<Resource<String?>>()

    fun getLeadProfileData(leadAccountId: String) {
        val params = ArchiveLeadCommand(leadAccountId)
        val holder = LeadRequestHolder(params, GetLeadProfileDataLambda(this, params), 4)
        (holder.subject as BehaviorSubject<*>).subscribe(LeadProfileConsumer(this, 0))
    }
}
