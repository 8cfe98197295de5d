/*
 * Runs the lead settings screen's license and scan-mode operations. Each public method builds its
 * reactive source inside a block and hands that block to a SubjectHolder. It then subscribes a
 * ScanModeObserver tagged with a type code: 1 for the saved license, 0 for a license request, 3
 * for a release and 4 for scan mode. Results therefore arrive through that observer, not as return
 * values.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalCallable
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LicenseSaveFunction
import com.twitter.sdk.android.tweetui.l_2
import io.reactivex.rxjava3.core.Single
import welrira.LeadExportLoader
import welrira.LeadLicenseFetcher
import welrira.LeadListLoader
import welrira.LeadQuestionLoader
import welrira.LeadUserLoader
import welrira.RegisterDeviceCommand
import welrira.SetFlagCommand
import welrira.UnregisterDeviceCommand
import model.LicenseCount
import reactive.SubjectHolder
import app.support.AppHelpers as RequestUtils
import runtime.BaseViewModel
import resource.Resource

/**
 * The factory fills these parameters in this order from its providers, so reordering them here
 * must be matched there.
 */
class LeadSettingsViewModel(
    val savedLicenseUseCase: LeadUserLoader,
    val getLicenseFromServerUseCase: LeadLicenseFetcher,
    val relinquishLicenseUseCase: LeadListLoader,
    val getScanModeUseCase: LeadQuestionLoader,
    val setScanModeUseCase: LeadExportLoader,
) : BaseViewModel() {

    /**
     * One Resource holder per operation, for the screen to observe.
     */
    val savedLicenseLiveData = MutableLiveData<Resource<LicenseCount>>()
    val licenseFromServerLiveData = MutableLiveData<Resource<LicenseCount>>()
    val relinquishLicenseLiveData = MutableLiveData<Resource<LicenseCount>>()
    val scanModeLiveData = MutableLiveData<Resource<Boolean>>()

    /**
     * Calls the loader's repository directly rather than going through an execute method.
     */
    fun getSavedLicense() {
        SubjectHolder<LicenseCount>(block = {
            savedLicenseUseCase.repository.getSavedLicense()
        }).subject.subscribe(
            ScanModeObserver(this, type = 1))
    }

    fun getLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = RegisterDeviceCommand(deviceGuid, deviceName)
        // The command is handed to SubjectHolder and is also captured by the block, which
        // delegates the server request to the fetcher's execute.
        SubjectHolder<LicenseCount>(params, {
            getLicenseFromServerUseCase.execute(params)
        }).subject.subscribe(
            ScanModeObserver(this, type = 0))
    }

    fun relinquishLicense(deviceGuid: String, deviceName: String) {
        val params = UnregisterDeviceCommand(deviceGuid, deviceName)
        SubjectHolder<LicenseCount>(params, {
            // Throws ClassCastException unless the loader's repository is a
            // LeadRetrievalRepositoryImpl; its remoteDS API is then called directly.
            val repository = relinquishLicenseUseCase.repository as LeadRetrievalRepositoryImpl
            val eventID = EventScribeApplication.getEventInfo().eventID
            val clientID = EventScribeApplication.getEventInfo().clientID
            val accountID = EventScribeApplication.getAccount().accountID
            val exhibitorId = EventScribeApplication.getAccount().leadJsonObject.leadInfo.exhibitorId
            val userId = EventScribeApplication.getAccount().leadJsonObject.leadInfo.userId
            val completable = RequestUtils.prepare()
            // These assertions throw NullPointerException when the event or account has no ID,
            // before any request is built.
            val eventId = eventID!!
            val clientId = clientID!!
            val accountId = accountID!!
            // The prepare step must complete before the release request (sent with the "put"
            // argument) starts. Each response is then saved through LicenseSaveFunction and mapped
            // to a LicenseCount.
            completable.andThen(
                repository.remoteDS.api.relinquishLicense(
                    eventId, exhibitorId, accountId, userId, params.deviceGuid, params.deviceName, "put"
                )
            ).concatMap(LicenseSaveFunction(accountId, eventId, clientId, repository))
                .map(LeadMapper.TO_LICENSE)
        }).subject.subscribe(
            ScanModeObserver(this, type = 3))
    }

    fun setScanMode(enable: Boolean) {
        val params = SetFlagCommand(enable)
        // The flag is stored under leadRetrievalScanMode before the read-back Single is built.
        // That Single runs LeadRetrievalCallable(2) and fails with ClassCastException if the
        // result is not a Boolean.
        SubjectHolder<Boolean>(block = {
            val editor = l_2.p().edit()
            editor.putBoolean("leadRetrievalScanMode", params.enabled)
            editor.apply()
            Single.fromCallable(LeadRetrievalCallable(2)).map { it as Boolean }
        }).subject.subscribe(
            ScanModeObserver(this, type = 4))
    }
}
