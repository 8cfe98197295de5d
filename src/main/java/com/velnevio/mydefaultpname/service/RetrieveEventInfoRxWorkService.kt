package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.repository.EventTokenLoader
import download.DataDownloader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.DebugLogger
import welrira.LeadAccountLoader

/**
 * The Rx form of the event info download, for the signed-in account of the event named by input
 * "conferenceIdExtra": once a network is there it gets the account's event token and with it the
 * event's refresh intervals (EventInfoFunction kind 0), reads the downloaded config, then
 * downloads the event's data, connects the account to chat, stores its lead list and prefetches
 * the assets (kind 1). Without a signed-in account there is nothing of its own to do.
 */
open class RetrieveEventInfoRxWorkService(context: Context, params: WorkerParameters) : Worker(context, params) {
    lateinit var conference: Conference

    /** The lead list's store, which the DI graph injects. */
    lateinit var leadDownloadUseCase: LeadAccountLoader

    /** The context the download runs in. */
    @JvmField
    var b: Context? = context.applicationContext

    /** The id of the event being loaded (its appEventID). */
    @JvmField
    var appEventId: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun doWork(): Result {
        appEventId = inputData.getString("conferenceIdExtra") ?: return Result.failure()
        val event = Conference.getConference(appEventId) ?: return Result.failure()
        conference = event
        val accountId = event.account?.accountID ?: return Result.success()
        EventScribeApplication.instance.injector.inject(this)
        return try {
            Completable.fromAction(EventInfoAction(this, 1))
                .andThen(EventTokenLoader.loadEventToken(event.eventId, accountId).map { it.token!! })
                .flatMapCompletable(EventInfoFunction(this, 0) as Function<Any, Completable>)
                .onErrorComplete()
                .andThen(Single.fromCallable { storedConfig() })
                .flatMapCompletable(EventInfoFunction(this, 1) as Function<Any, Completable>)
                .blockingAwait()
            Result.success()
        } catch (e: RuntimeException) {
            DebugLogger.logError()
            Result.failure()
        }
    }

    /**
     * The event's config as the event download stored it (the download already announced it, so
     * it is read here without EventInfoFunction kind 2's second ConfigLoadedEvent).
     */
    private fun storedConfig(): Any {
        val params = com.velnevio.mydefaultpname.presentations.ParamMap()
        params.put("appEventID", appEventId)
        val config = app.sync.queue.OrmDataStore(b, 5).k(params) as com.velnevio.mydefaultpname.config.ConfigInfo
        conference.config = config
        return config
    }

    /** Downloads data type [dataType] with [downloader] on [scheduler]; true, or an error naming the type. */
    @JvmOverloads
    fun downloadData(downloader: DataDownloader, dataType: Int, scheduler: Scheduler = Schedulers.io()): Single<Boolean> =
        Single.fromCallable(DownloadCallable(this, downloader, dataType)).subscribeOn(scheduler)
}
