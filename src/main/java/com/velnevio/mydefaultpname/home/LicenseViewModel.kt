/*
 * Runs two license lookups, one from the server and one from stored data. Each wraps its work in a
 * SingleRequest and subscribes a LicenseObserver bound to this view model to the request's
 * subject. The two requests differ only in their parameters, their work lambda, the integer given
 * to SingleRequest and the integer given to the observer.
 */
package com.velnevio.mydefaultpname.home

import androidx.lifecycle.m0_2
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.subjects.BehaviorSubject
import rx.SingleRequest
import welrira.LeadLicenseFetcher
import welrira.LeadUserLoader
import welrira.RegisterDeviceCommand
import viewmodel.BaseViewModel

class LicenseViewModel(
    val savedLicenseUseCase: LeadUserLoader,
    val getLicenseFromServerUseCase: LeadLicenseFetcher
) : BaseViewModel() {

    var licenseLiveData = m0_2<Any?>()
    var statusLiveData = m0_2<Any?>()
    fun getLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = RegisterDeviceCommand(deviceGuid, deviceName)
        // The same params object is stored on the request and captured by the lambda, so the use
        // case receives exactly the GUID and name passed in.
        val request = SingleRequest(params, { getLicenseFromServerUseCase(params) }, 4)
        (request.subject as BehaviorSubject<*>).subscribe(LicenseObserver(this, 0))
    }

    fun getSavedLicense(){
        // This lookup takes no parameters, so null is passed. The repository cast throws
        // ClassCastException unless savedLicenseUseCase holds a LeadRetrievalRepositoryImpl.
        val request = SingleRequest(null, {
            (savedLicenseUseCase.repository as LeadRetrievalRepositoryImpl).getSavedLicense()
        }, 5)
        (request.subject as BehaviorSubject<*>).subscribe(LicenseObserver(this, 1))

    }


}
