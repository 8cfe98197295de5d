/*
 * Builds the RxJava stages of the event info sync, with kind choosing what apply does to its
 * input. Kind 2 turns a connectivity flag into a ConfigInfo stored on the service's conference;
 * kind 1 takes a ConfigInfo, runs every metadata download through one zip, then the asset prefetch
 * steps, reporting and swallowing any error. Kind 0 turns a token into a Completable that runs an
 * EventTokenAction. The remaining kinds are follow-up steps chained by concatMap after particular
 * downloads inside kind 1. Kinds 0 and 1 throw if the service's conference is null.
 */
package com.velnevio.mydefaultpname.service

import android.provider.Settings
import network.ApiClient
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.ui.EventConsumer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.BearerTokenFunction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListConsumer
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.feed.FeedRequest
import com.velnevio.mydefaultpname.home.HomeScreenRequest
import com.velnevio.mydefaultpname.home.SyncStepFunction
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.repository.ChatTokenConsumer
import app.dialogs.EventContentSync
import app.sync.queue.OrmDataStore as EntityLoader
import datatypes.ChannelAction
import dr.e_2
import events.ConfigLoadedEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import leads.LeadStoreFunction
import network.NetworkReady
import app.prefetch.AssetPrefetcher
import requests.ConferenceDataRequest
import app.actions2.DispatchAction as EventTokenAction

/**
 * Stream steps of the event info sync, selected by [kind].
 */
class EventInfoFunction(
    val service: RetrieveEventInfoRxWorkService,
    val kind: Int
) : Function<Any, Any> {
    /**
     * The casts of EventInfoFunction to Function<Any, Single<Any>> below are unchecked, because
     * apply returns Any and only the caller knows which type each kind produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // The result type depends on kind: 0 and 1 give a Completable, 2 gives a ConfigInfo, and
        // the others give the Single that concatMap and zip expect; callers must cast to match.
        return when (kind) {
            0 -> {
                // Kind 0 needs a String token; any other input throws ClassCastException.
                val token = t as String
                val eventId = service.conference!!.eventId!!
                // Token errors are passed to SyncCallbacks.onTokenError but still reach the
                // subscriber, since doOnError does not recover.
                Completable.fromAction(EventTokenAction(3, eventId, token))
                    .doOnError(SyncCallbacks.onTokenError)
            }
            1 -> {
                // Kind 1 needs a ConfigInfo; its homeScreenVersion picks the menu downloads below.
                val configInfo = t as ConfigInfo
                val eventToken = EventScribeApplication.getEventToken()
                val eventId = service.conference!!.eventId!!
                // Chats.
                val chatCompletable = if (service.conference!!.config.hasAppUsers()) {
                    // Chat data is fetched only when the config has app users, and any error in
                    // this chain is replaced by true, so chats never fail the zip below.
                    ApiClient.getService().getChatUserDetails(eventToken)
                        .doOnSuccess(ChatTokenConsumer(eventId, 1))
                        .doOnError(ChatTokenConsumer(eventId, 2))
                        .doOnSuccess(SyncCallbacks.onChatDetails)
                        .concatMap(SyncFlatMapper(0, service, eventToken))
                        .doOnSuccess(SyncCallbacks.onChatUsers)
                        .doOnSuccess(EventConsumer(service, 4))
                        .map(SyncMappers.toResult)
                        .onErrorReturnItem(true)
                } else Single.just(true)

                // The content download is followed by kind 4, so that download starts only after
                // this one succeeds.
                val contentSingle = service.downloadData(
                    EventContentSync(false, 5, service.conference), 2)
                    .concatMap(EventInfoFunction(service, 4) as Function<Any, Single<Any>>)

                val sweepstakesCompletable = service.downloadData(
                    EventContentSync(7, service.conference!!), 7)

                val searchFiltersCompletable = service.downloadData(
                    EventContentSync(8, service.conference!!), 33)

                // New or old home screen.
                val menuCompletable =
                    if (configInfo.homeScreenVersion > 1) {
                        // A homeScreenVersion above 1, for example 2, runs downloadData with 23
                        // and then, through kind 3, with 24; version 1 or lower runs only the
                        // download with 24.
                        service.downloadData(
                            HomeScreenRequest(0, service.conference), 23)
                            .concatMap(EventInfoFunction(service, 3) as Function<Any, Single<Any>>)
                    } else service.downloadData(
                        HomeScreenRequest(1, service.conference), 24)

                val scheduleCompletable = service.downloadData(
                    EventContentSync(false, 2, service.conference), 3)

                // Both downloads are subscribed by zip and joined by SyncMappers.joinDownloads;
                // after both succeed, kinds 5, 6 and 7 run one after another, each starting only
                // when the previous one emits.
                val speakerAndSessionSingle = Single.zip(
                    service.downloadData(EventContentSync(false, 6, service.conference), 1),
                    service.downloadData(EventContentSync(false, 9, service.conference), 6),
                    SyncMappers.joinDownloads)
                    .concatMap(EventInfoFunction(service, 5) as Function<Any, Single<Any>>)
                    .concatMap(EventInfoFunction(service, 6) as Function<Any, Single<Any>>)
                    .concatMap(EventInfoFunction(service, 7) as Function<Any, Single<Any>>)

                val sponsorCompletable = service.downloadData(
                    EventContentSync(false, 12, service.conference), 5)

                val mapsCompletable = service.downloadData(
                    EventContentSync(false, 0, service.conference), 4)

                val daysCompletable = service.downloadData(
                    EventContentSync(false, 1, service.conference), 14)

                val alertCompletable =  service.downloadData(
                    EventContentSync(false, 16, service.conference), 17)

                val typeCompletable =   service.downloadData(
                    EventContentSync(false, 15, service.conference), 16)

                val widgetCompletable =  service.downloadData(
                    ConfigDataHelper(service.conference), 25)

                val devStatementsCompletable = service.downloadData(
                    EventContentSync(false, 14, service.conference), 18)

                val categoryCompletable = service.downloadData(
                    EventContentSync(false, 17, service.conference), 19)

                val displayGroupCompletable = service.downloadData(
                    EventContentSync(false, 13, service.conference), 9)

                val kioskCompletable = service.downloadData(
                    EventContentSync(false, 10, service.conference), 20)

                val bookmarkSessionsCompletable = service.downloadData(
                    EventContentSync(false, 18, service.conference), 21)

                val multipleInfoCompletable = service.downloadData(
                    EventContentSync(false, 23, service.conference), 26)

                val gamificationCompletable = service.downloadData(
                    EventContentSync(false, 4, service.conference), 27)

                val structureCompletable = service.downloadData(
                    EventContentSync(false, 20, service.conference), 28)

                val contentFeedItemsCompletable =  service.downloadData(
                    EventContentSync(false, 22, service.conference), 29)

                val basicDirectoryCompletable =  service.downloadData(
                    EventContentSync(false, 11, service.conference), 31)

                val favoriteSessionsCompletable =  service.downloadData(FeedRequest(
                    service.conference,
                    "General", null, false), 30)

                val account = service.conference!!.account
                val config = service.conference!!.config
                // Lead retrieval runs only when the account has non-empty leadJson and the config
                // has a non-empty leadRetrievalMenu and a non-null leadRetrieval; otherwise it
                // counts as an immediate success so the zip is not held up.
                val leadRetrievalCompletable =
                        if (account.leadJson != null && account.leadJson.isNotEmpty()
                            && config!!.leadRetrievalMenu != null && config.leadRetrievalMenu.isNotEmpty()
                            && config.leadRetrieval != null) {
                            val leadDownloadUseCase = service.leadDownloadUseCase
                            val repository = leadDownloadUseCase.repository as LeadRetrievalRepositoryImpl
                            val leadEventId = EventScribeApplication.getAppEvent().eventID
                            val leadClientId = EventScribeApplication.getAppEvent().clientID
                            val userId = EventScribeApplication.getAccountDetails().leadJsonObject.data.userId
                            val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.data.exhibitorId
                            // The device's android_id from Settings.Secure is sent as the device
                            // GUID.
                            val deviceGuid = Settings.Secure.getString(
                                EventScribeApplication.appContext.contentResolver, "android_id")
                            // The lead list request is subscribed only after NetworkReady.check
                            // completes; a null event id, client id or device id throws here while
                            // the stream is being built, outside the retry and error handling
                            // below.
                            val leadList = NetworkReady.check()
                                .andThen(repository.leadApi.api.getLeadList(
                                    leadEventId!!, leadClientId!!, userId, exhibitorId, deviceGuid!!))
                            // On error the whole chain, network check included, is resubscribed up
                            // to 3 more times (4 attempts in all); if every attempt fails the
                            // result is false rather than an error, and the work is subscribed on
                            // a new thread.
                            leadList
                                .compose(LeadMapTransformer(
                                    EventScribeApplication.getAppEvent().eventID,
                                    EventScribeApplication.getAppEvent().clientID, 1))
                                .concatMapCompletable(LeadStoreFunction(leadDownloadUseCase, 6))
                                .retry(3L)
                                .andThen(Single.just(true))
                                .onErrorReturnItem(false)
                                .subscribeOn(Schedulers.newThread())
                        } else {
                            Single.just(true)
                        }

                // Zip subscribes to all 25 sources and waits for each to emit;
                // BearerTokenFunction(1) combines their values, LeadListConsumer runs on success,
                // and the value is then dropped. Any source that does not recover on its own fails
                // the whole metadata stage.
                val metadataDownloads = Completable.fromSingle(Single.zip(listOf(
                    chatCompletable,
                    contentSingle,
                    sweepstakesCompletable,
                    searchFiltersCompletable,
                    menuCompletable,
                    scheduleCompletable,
                    speakerAndSessionSingle,
                    sponsorCompletable,
                    mapsCompletable,
                    daysCompletable,
                    alertCompletable,
                    typeCompletable,
                    widgetCompletable,
                    devStatementsCompletable,
                    categoryCompletable,
                    displayGroupCompletable,
                    kioskCompletable,
                    bookmarkSessionsCompletable,
                    multipleInfoCompletable,
                    gamificationCompletable,
                    structureCompletable,
                    contentFeedItemsCompletable,
                    basicDirectoryCompletable,
                    favoriteSessionsCompletable,
                    leadRetrievalCompletable), BearerTokenFunction(1))
                .doOnSuccess(LeadListConsumer(1, service, configInfo)))

                // Asset prefetch steps, at most 10 running at once.
                val prefetchObservable = Observable.fromIterable(listOf(
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(2, service.conference),
                    AssetPrefetcher(20, service.conference),
                    AssetPrefetcher(19, service.conference),
                    AssetPrefetcher(3, service.conference),
                    AssetPrefetcher(15, service.conference),
                    AssetPrefetcher(0, service.conference),
                    AssetPrefetcher(13, service.conference),
                    AssetPrefetcher(6, service.conference),
                    AssetPrefetcher(10, service.conference),
                    AssetPrefetcher(11, service.conference),
                    AssetPrefetcher(16, service.conference),
                    AssetPrefetcher(8, service.conference),
                    AssetPrefetcher(7, service.conference),
                    AssetPrefetcher(14, service.conference),
                    AssetPrefetcher(9, service.conference),
                    AssetPrefetcher(17, service.conference),
                    AssetPrefetcher(5, service.conference),
                    AssetPrefetcher(12, service.conference),
                    AssetPrefetcher(4, service.conference),
                    AssetPrefetcher(18, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference),
                    AssetPrefetcher(1, service.conference)))
                    .flatMap(SyncStepFunction(
                        service,
                        1
                    ), 10)

                // Prefetch starts only after the metadata stage completes; any error from either
                // part goes to SyncCallbacks.onSyncError and is then turned into completion, so
                // the returned Completable never signals an error.
                metadataDownloads
                    .andThen(prefetchObservable)
                    .ignoreElements()
                    .doOnError(SyncCallbacks.onSyncError)
                    .onErrorComplete()
            }
            2 -> {
                // Kind 2 needs a Boolean connectivity flag; false throws an exception labelled
                // with ChannelAction.label(8), in the same message format DownloadCallable uses.
                val isConnected = t as Boolean
                if (isConnected){
                    val configLoader = EntityLoader(service.b, 5)
                    val params = ParamMap()
                    params.put("appEventID", service.appEventId)
                    // The EntityLoader result is cast to a nullable ConfigInfo; a null result is
                    // still wrapped in ConfigLoadedEvent and assigned to the conference before the
                    // assertion below throws NullPointerException.
                    val configInfo = configLoader.k(params) as ConfigInfo?

                    e_2.c().f(ConfigLoadedEvent(configInfo))

                    // With no conference the assignment is skipped, but the ConfigInfo is still
                    // returned.
                    service.conference?.config = configInfo

                    configInfo!!
                } else {
                    throw Exception("Unable to download ${ChannelAction.label(8)} data")
                }
            }
            3 -> {
                // This kind and those after it only check that the input is a Boolean, throwing
                // ClassCastException otherwise, and ignore its value.
                t as Boolean
                service.downloadData(HomeScreenRequest(
                    1,
                    service.conference), 24)
            }
            4 -> {
                t as Boolean
                // Unlike most calls, this one passes Schedulers.trampoline() as a third argument
                // to downloadData.
                service.downloadData(EventContentSync(false, 21, service.conference), 22, Schedulers.trampoline())
            }
            5 -> {
                t as Boolean
                // Hands the EventInfoAction kind 2 work to the background executor and emits true
                // as soon as it is queued, without waiting for that work to finish.
                Completable.fromAction(
                    EventInfoAction(service, 2)).andThen(Single.just(true))
            }
            6 -> {
                t as Boolean
                // Both downloads are subscribed together and joined by SyncMappers.joinDownloads;
                // if either fails, this step fails, and so does the speaker-and-session chain that
                // contains it.
                Single.zip(
                    service.downloadData(
                        EventContentSync("0", service.conference), 32),
                    service.downloadData(
                        ConferenceDataRequest(service.conference), 12),
                    SyncMappers.joinDownloads)
            }
            else -> {
                // Reached for kind 7 and for any kind not listed above.
                t as Boolean
                service.downloadData(
                    EventContentSync(false, 24, service.conference), 15, Schedulers.trampoline())
            }
        }
    }
}
