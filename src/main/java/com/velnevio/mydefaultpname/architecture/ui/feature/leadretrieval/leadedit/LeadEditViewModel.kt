/*
 * Holds the four use cases behind the lead edit screen and one LiveData per result: screen data,
 * states, send result and update result. Each LiveData is typed Any?, so observers must cast
 * values.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import androidx.lifecycle.MutableLiveData
import welrira.GetLeadEditScreenDataUseCase
import welrira.SendLeadProfileDataUseCase
import welrira.UpdateLeadUseCase
import states.GetStatesForCountryUseCase
import runtime.BaseViewModel

class LeadEditViewModel(
	val getLeadEditDataUseCase: GetLeadEditScreenDataUseCase,
	val getStatesForCountryUseCase: GetStatesForCountryUseCase,
	val sendLeadProfileDataToServerUseCase: SendLeadProfileDataUseCase,
	val updateLeadUseCase: UpdateLeadUseCase
) : BaseViewModel() {
	val leadEditDataLive: MutableLiveData<Any?> = MutableLiveData()
	val statesLive: MutableLiveData<Any?> = MutableLiveData()
	val sendResultLive: MutableLiveData<Any?> = MutableLiveData()
	val updateResultLive: MutableLiveData<Any?> = MutableLiveData()
}
