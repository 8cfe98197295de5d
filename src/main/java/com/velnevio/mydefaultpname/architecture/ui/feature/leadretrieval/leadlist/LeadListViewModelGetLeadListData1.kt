/*
 * Builds the Single that refreshes the full lead list. It reads the event, client and device
 * identity, waits for a prepared Completable, downloads the list with the staff member's IDs, maps
 * and stores it, and ends with LeadRetrievalStep mode 3. The repository comes from the view
 * model's filterLoader.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.provider.Settings
import app.imageloading.AppUtils
import app.support.AppHelpers
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadListMapper
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadListSyncFunction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalStep
import io.reactivex.rxjava3.core.Single
import leadfilter.LeadFilterResult

internal class LeadListViewModelGetLeadListData1(
    private val viewModel: LeadListViewModel,
) : Function0<Single<LeadFilterResult>> {
    override fun invoke(): Single<LeadFilterResult> {
        val matched = viewModel.filterLoader
        val noParams = AppUtils()
        val leadRepository = matched.repository as LeadRetrievalRepositoryImpl

        val appEventID = EventScribeApplication.getEventConfig().eventID
        val appClientID = EventScribeApplication.getEventConfig().clientID
        // The device's Android ID is sent with the request as the device identifier.
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.instance.contentResolver,
            "android_id"
        )
        val offset = EventScribeApplication.getAppSettings().leadJsonObject.leadConfig.offset
        val limit = EventScribeApplication.getAppSettings().leadJsonObject.leadConfig.limit
        val completable = AppHelpers.buildCompletable()
        // A missing event ID, client ID or Android ID throws here, while the chain is being built,
        // not as an error of the returned Single.
        val safeAppEventID = appEventID!!
        val safeClientID = appClientID!!
        val androidID = deviceGuid!!
        // getLeadList is called as soon as the chain is assembled; andThen only delays subscribing
        // to its result until the Completable completes. onErrorResumeNext follows the download,
        // mapping and storing, so a failure in any of them switches to LeadListSyncFunction mode
        // 1, and LeadRetrievalStep mode 3 runs after either path.
        val apiService = leadRepository.apiService

        // Downloads the lead list, stores it and falls back to the stored leads on error
        return completable
            // The exhibitor and staff fields take the staff member's ids (the paging values went there).
            .andThen(EventScribeApplication.getAppSettings().leadJsonObject.leadStaff.let { staff ->
                apiService.api.getLeadList(safeAppEventID, safeClientID, staff.exhibitorId, staff.staffId, androidID) })
            .concatMap(LeadListMapper(safeAppEventID, safeClientID, 0))
            .concatMap(
                LeadListSyncFunction(
                    leadRepository,
                    safeAppEventID,
                    safeClientID,
                    0
                )
            )
            .onErrorResumeNext(
                LeadListSyncFunction(
                    leadRepository,
                    safeAppEventID,
                    safeClientID,
                    1
                )
            )
            .concatMap(LeadRetrievalStep(leadRepository, 3))
    }
}
