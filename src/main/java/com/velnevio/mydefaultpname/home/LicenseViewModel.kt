package com.velnevio.mydefaultpname.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.execute
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.getSavedLicense
import model.LicenseCount
import reactive.SubjectHolder
import resource.Resource
import runtime.BaseViewModel
import welrira.LeadLicenseFetcher
import welrira.LeadUserLoader
import welrira.RegisterDeviceCommand

/** Holds the state of the device license check of the home screen. */
class LicenseViewModel(
    val savedLicenseUseCase: LeadUserLoader,
    val getLicenseFromServerUseCase: LeadLicenseFetcher,
) : BaseViewModel() {

    val savedLicenseLiveData = MutableLiveData<Resource<LicenseCount>>()
    val licenseFromServerLiveData = MutableLiveData<Resource<LicenseCount>>()

    /** Reads the licence stored for the current account into savedLicenseLiveData. */
    fun getSavedLicense() {
        SubjectHolder<LicenseCount>(block = { savedLicenseUseCase.repository.getSavedLicense() })
            .subject.subscribe { savedLicenseLiveData.value = it }
    }

    /** Requests a licence for this device; the result goes to licenseFromServerLiveData. */
    fun requestLicense(deviceGuid: String, deviceName: String) {
        val params = RegisterDeviceCommand(deviceGuid, deviceName)
        SubjectHolder<LicenseCount>(params, { getLicenseFromServerUseCase.execute(params) })
            .subject.subscribe { licenseFromServerLiveData.value = it }
    }
}
