package com.velnevio.mydefaultpname.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import welrira.LeadLicenseFetcher
import welrira.LeadUserLoader
import welrira.RegisterDeviceCommand

/** Holds the state of the device license check of the home screen. */
class LicenseViewModel(
    val savedLicense: LeadUserLoader,
    val licenseFromServer: LeadLicenseFetcher
) : ViewModel() {

    /** The license the server granted this device; null when the request failed. */
    val licenseResult = MutableLiveData<Any?>()

    private val disposables = CompositeDisposable()

    /** Asks the server for a lead license for this device (its ANDROID_ID and name). */
    fun requestLicense(deviceGuid: String, deviceName: String) {
        disposables.add(
            licenseFromServer.fetchLicense(RegisterDeviceCommand(deviceGuid, deviceName))
                .subscribeOn(Schedulers.io())
                .subscribe({ licenseResult.postValue(it) }, { licenseResult.postValue(null) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
