/*
 * Runs a WorkManager coroutine worker as a foreground job that loads the conference named in its
 * input data and starts syncing that event's data. doWork shows the notification, stores
 * conferenceId and conference in fields, and then calls startEventSync, which reads those fields.
 * startEventSync may post a ConfigLoadedEvent, then starts retrieval for each listed data type
 * that is not yet enabled, and finally starts the Analytics service and queues periodic background
 * work. If the first check on the context fails, or no ConfigInfo is stored, tryAgain waits 20
 * seconds and schedules a fresh run instead.
 */
package com.velnevio.mydefaultpname.service

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import bookmarks.BookmarkStore
import com.velnevio.mydefaultpname.background.BackgroundServiceWorkManager
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.ParamMap
import database.DatabaseHelper
import app.sync.queue.OrmDataStore
import events.ConfigLoadedEvent
import executors.AppExecutors
import logging.DebugLogger
import app.nav.Navigator
import org.greenrobot.eventbus.EventBus
import app.support.AppUtils

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RetrieveEventInfoWorkService(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    /**
     * Set in doWork before startEventSync runs; read later by the configInfo getter,
     * startEventSync and tryAgain.
     */
    private var conference: Conference? = null
    private var conferenceId: String? = null

    /**
     * All work runs on Dispatchers.IO, and setForeground comes first so the whole sync runs with
     * the notification showing.
     */
    @SuppressLint("VisibleForTests")
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                setForeground(
                    createForegroundInfo(
                        applicationContext,
                        this@RetrieveEventInfoWorkService.javaClass.simpleName
                    )
                )

                // Read the conference id passed in with the work request
                conferenceId = inputData.getString("conferenceIdExtra")
                conference = Conference.getConference(conferenceId)
                startEventSync(this@RetrieveEventInfoWorkService)

                // Success is returned even when the retry path was taken, because tryAgain
                // schedules a new request rather than returning Result.retry().
                Result.success()
            } catch (ignored: Exception) {
                // Any exception that escapes ends as failure, including a NullPointerException
                // from conference!! in tryAgain.
                DebugLogger.logError()
                Result.failure()
            }
        }

    /**
     * Builds a new OrmDataStore and query on every read, so each use of this.configInfo below runs
     * a separate lookup by appEventID.
     */
    private val configInfo: ConfigInfo?
        get() {
            val params = ParamMap()
            params.addParam("appEventID", conferenceId)
            return OrmDataStore(
                applicationContext,
                5
            ).k(params) as ConfigInfo?
        }

    private fun logNullPointer(e: NullPointerException) {
        // Reads the conference details for diagnostics
        Log.e("RetrieveEventInfoWorkService", "Null value during event info retrieval: " + e.message, e)

        conference?.let {
            it.config
            it.account
            it.settings.toString()
            it.app
        }
    }

    private suspend fun startEventSync(service: RetrieveEventInfoWorkService) {
        val context: Context = service.applicationContext
        // Only when this call on the context returns true does the sync go ahead; otherwise the
        // run is rescheduled.
        if (com.twitter.sdk.android.tweetui.l_2.w(context)) {
            DatabaseHelper.initialize(context)
            // Data types whose retrieval is started, in this order
            val dataTypes = intArrayOf(
                7, 6, 1, 32, 12, 26, 20, 3, 4, 5, 2, 14, 17, 19, 9, 21, 18, 16, 15, 22, 30, 25, 24, 27, 28, 10
            )
            var configInfo: ConfigInfo? = null
            try {
                // The config event is posted only while download option 8 is enabled. If the
                // lookup returns null, the !! below throws, the catch logs it, and control goes on
                // to the null check after the block.
                if (ConfigDataHelper.isEnabled(AppUtils.createDownloadOption(8, conference), 8)) {
                    configInfo = this.configInfo

                    // A version of 2 or more posts the event only if option 23 is enabled on a
                    // freshly loaded conference; a version of 1 or less posts it without that
                    // check.
                    if (configInfo!!.homeScreenVersion > 1) {
                        val newConference = Conference.getConference(conferenceId)
                        if (ConfigDataHelper.isEnabled(AppUtils.createDownloadOption(23, newConference), 23)) {
                            EventBus.getDefault().post(
                                ConfigLoadedEvent(this.configInfo)
                            )
                        }
                    } else {
                        EventBus.getDefault().post(
                            ConfigLoadedEvent(this.configInfo)
                        )
                    }
                }
            } catch (e: NullPointerException) {
                logNullPointer(e)
            }

            // The lookup runs again here, whatever happened above; a null result sends the run to
            // tryAgain.
            configInfo = this.configInfo
            if (configInfo == null) {
                tryAgain()
            } else {
                val newConference = Conference.getConference(conferenceId)
                // start retrieval for each data type that is not enabled yet
                for (i in dataTypes.indices) {
                    try {
                        val params = ParamMap()
                        params.addParam("eventID", conferenceId)
                        val result = BookmarkStore(
                            applicationContext,
                            2
                        ).k(params) as AppInfo?
                        if (result != null) {
                            if (!ConfigDataHelper.isEnabled(
                                    AppUtils.createDownloadOption(
                                        dataTypes[i],
                                        newConference
                                    ),
                                    dataTypes[i]
                                )
                            ) {
                                Navigator.startDataRetrieval(
                                    dataTypes[i],
                                    conferenceId
                                )
                            }
                        }
                    } catch (e: NullPointerException) {
                        logNullPointer(e)
                    }
                }

                // The same AppInfo lookup runs once more and decides whether the follow-up steps
                // below run at all.
                val params = ParamMap()
                params.addParam("eventID", conferenceId)
                val result = BookmarkStore(
                    applicationContext,
                    2
                ).k(params) as AppInfo?

                if (result != null) {
                    // This local copy shadows the field, so the value passed to the executor
                    // cannot change if the field is later reassigned.
                    val conference = conference
                    AppExecutors.executor.execute(
                        androidx.work.l_2(
                            16,
                            context,
                            conference
                        )
                    )

                    // The Analytics service and the periodic work both get their event id from the
                    // stored ConfigInfo, not from conferenceId.
                    val eventID: String? = configInfo.appEventID
                    val intent = Intent(
                        context, Analytics::class.java
                    )
                    intent.putExtra("eventId", eventID)
                    ContextCompat.startForegroundService(context, intent)
                    // The event's periodic background downloads (BackgroundServiceWorkManager), kept once queued.
                    androidx.work.WorkManager.getInstance(context).enqueueUniquePeriodicWork("BackgroundServiceWorkManager",
                        androidx.work.ExistingPeriodicWorkPolicy.KEEP,
                        androidx.work.PeriodicWorkRequest.Builder(BackgroundServiceWorkManager::class.java, 15, java.util.concurrent.TimeUnit.MINUTES)
                            .setInputData(androidx.work.workDataOf("eventIdExtra" to eventID)).build())
                }
            }
        } else {
            tryAgain()
        }
    }


    /**
     * Waits 20000 ms (20 s) and then queues a fresh run for the conference's eventId. A null
     * conference makes the !! throw, and doWork turns that into failure.
     */
    private suspend fun tryAgain() {
        try {
            delay(20000)
            Navigator.scheduleEventInfoWork(applicationContext, conference!!.eventId)
        } catch (e: InterruptedException) {
            // if it goes wrong, just restart it:
            Navigator.scheduleEventInfoWork(applicationContext, conference!!.eventId)
        }
    }

    companion object {

        fun createForegroundInfo(
            context: Context,
            title: String
        ): ForegroundInfo {
            // Builds an ongoing notification on the "default" channel, titled with the worker's
            // class name.
            val notification = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true)
                .build()

            // On API 34 and above the data-sync foreground type is passed; older versions get 0.
            // Random().nextInt() gives each run its own notification id.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundInfo(
                    Random().nextInt(),
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(Random().nextInt(), notification, 0)
            }
        }
    }
}
