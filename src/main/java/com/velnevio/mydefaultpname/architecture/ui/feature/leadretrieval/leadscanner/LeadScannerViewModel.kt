/*
 * Holds the scanner use cases and the LiveData for scanner data and submit results. submitLead
 * turns the scan fields into a LeadScanCommand, wraps it with a SubmitLeadDataAction in a
 * LeadRequestHolder, and subscribes a ViewModelObserver to the holder's subject.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import welrira.LeadScanCommand
import welrira.LeadScanLoader
import welrira.LeadUserRepoBinder
import leadresult.LeadCardResult
import leadmodels.LeadConferenceData
import request.LeadRequestHolder
import runtime.BaseViewModel

/**
 * [LeadScannerViewModel] holds the use cases for loading the scanner data and submitting
 * scanned leads, and the LiveData for their results.
 */
class LeadScannerViewModel constructor(
    val getLeadScannerDataUseCase: LeadScanLoader,
    val leadSubmitUseCase: LeadUserRepoBinder) : BaseViewModel() {

    val scannerData: MutableLiveData<LeadConferenceData> = MutableLiveData()
    val submitResult = MutableLiveData<LeadCardResult>()

    /**
     * The Disposable returned by subscribe is not kept, which this suppression covers.
     */
    @SuppressLint("CheckResult")
    fun submitLead(eventId: String, eventCode: Int, accountId: String,
                   clientCode: Int, deviceGuid: String, deviceName: String,
                   scanIndex: Int, scanTotal: Int, leadGuid: String,
                   leadDateScanned: String) {

        val request = LeadScanCommand(eventId, eventCode, accountId, clientCode, deviceGuid,
            deviceName, scanIndex, scanTotal, leadGuid, leadDateScanned)

        // The holder's subject must be a BehaviorSubject for the cast below; as one, it hands the
        // new observer its latest value at once if it already holds one.
        val requestHolder = LeadRequestHolder(request, SubmitLeadDataAction(this, request), 4)
        val observer = ViewModelObserver(this, 1)
        (requestHolder.subject as BehaviorSubject<*>).subscribe(observer)
    }
}
