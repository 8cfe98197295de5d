/*
 * Runs as a WorkManager coroutine worker that puts itself in the foreground, loads the event
 * configuration matching the "eventIdExtra" input, and then either seeds one BackgroundLog row per
 * service type or runs a downloader for each existing row. One ParamMap keyed on appEventID is the
 * filter for both the configuration lookup and the log lookup. The shared handler carries the
 * context, the configuration and the log store into every downloader it creates. If no
 * configuration matches, nothing is seeded or downloaded and the work still succeeds; any
 * exception along the way ends in Result.failure().
 */
package com.velnevio.mydefaultpname.background

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.reporting.ReportingException
import database.DatabaseHelper
import com.velnevio.mydefaultpname.background.BackgroundSyncManager as SharedHandler
import app.sync.queue.OrmDataStore
import app.sync.queue.*
import downloaders.ExhibitorDownloader
import downloaders.PosterDownloader
import downloaders.PresentationDownloader
import downloaders.Runner
import logging.DebugLogger as ErrorLog
import tasks.EmptyTask
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The context and parameters are passed straight to CoroutineWorker, which supplies the
 * applicationContext and inputData used in doWork.
 */
class BackgroundServiceWorkManager(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Runs as a foreground task on the IO dispatcher. On the first run a background log is
     * created for every service type; on later runs each logged service is downloaded.
     */
    override suspend fun doWork(): Result = coroutineScope {
        // The database queries and downloads run on the IO dispatcher, and the value of this block
        // becomes the worker's Result.
        withContext(Dispatchers.IO) {

            // The try also covers building the notification and entering the foreground, so a
            // failure there ends in Result.failure() as well.
            try {

                // setForeground needs this notification; it is posted on the "default" channel,
                // titled with this class's simple name, and marked ongoing so the user cannot
                // swipe it away while the work runs.
                val notification = NotificationCompat.Builder(applicationContext, "default")
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(BackgroundServiceWorkManager::class.java.simpleName)
                    .setCategory("service")
                    .setOngoing(true)
                    .build()

                // From API 34 (UPSIDE_DOWN_CAKE) the data-sync foreground service type is passed;
                // each run picks a new random notification id.
                val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundInfo(
                        Random().nextInt(),
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    // Older versions pass 0 as the foreground service type.
                    ForegroundInfo(Random().nextInt(), notification, 0)
                }

                // Entering the foreground happens before any database or network work, so the long
                // part of the job runs with the notification shown.
                setForeground(foregroundInfo)

                val params = ParamMap()
                // getString yields null when the input key is absent, and that null is then stored
                // as the filter value.
                params.put("appEventID", inputData.getString("eventIdExtra"))

                // A null result skips the whole let block, so the worker returns success without
                // doing anything; a non-null result of another type makes the cast throw and leads
                // to failure.
                val eventConfigInfo =
                    OrmDataStore(applicationContext, 5).queryFirst(params) as ConfigInfo?

                eventConfigInfo?.let { configInfo ->

                    val ds = OrmDataStore(applicationContext, 4, 0.toShort())
                    // The BackgroundLog dao is swapped into this store, so the later lookup and
                    // inserts on ds work on BackgroundLog rows; if the helper is not a
                    // DatabaseHelper, the cast throws and the worker fails.
                    ds.dao = (ds.helper as DatabaseHelper).getDao(BackgroundLog::class.java)

                    // The result is cast to a BackgroundLog list, and whether that list is empty
                    // decides which branch runs below.
                    val backgroundLogs = ds.z(params) as List<BackgroundLog>

                    // An empty list counts as the first run: rows are only seeded and nothing is
                    // downloaded until a later run finds them.
                    if (backgroundLogs.size == 0) {
                        // These nine strings must match the branches of the when below exactly, or
                        // later runs send those rows to the else branch.
                        val keysFirstRun = ArrayList<String>()
                        keysFirstRun.add("Analytics")
                        keysFirstRun.add("Presentations")
                        keysFirstRun.add("Posters")
                        keysFirstRun.add("Attendees")
                        keysFirstRun.add("McLippert")
                        keysFirstRun.add("Leaderboard")
                        keysFirstRun.add("Config")
                        keysFirstRun.add("AutoSync")
                        keysFirstRun.add("Exhibitors")

                        //Add the custom objects for each service

                        for (i in keysFirstRun.indices) {

                            val bl = BackgroundLog()
                            bl.serviceType = keysFirstRun[i]
                            bl.appClientID = configInfo.appClientID
                            bl.appEventID = configInfo.appEventID
                            // Each row is stamped with the current time in epoch milliseconds, so
                            // all the seeded rows carry nearly the same value.
                            bl.lastDownloadedTimestamp = System.currentTimeMillis()

                            // If an insert throws, the loop stops and the catch returns failure;
                            // rows inserted before that are not removed here, so the next run
                            // takes the download branch for them alone.
                            ds.insert(bl)
                        }

                    } else {

                        // One handler is shared by every downloader in this run, giving each one
                        // the same context, configuration and log store.
                        val downloadHandler = SharedHandler()
                        downloadHandler.context = applicationContext
                        downloadHandler.eventConfigInfo = configInfo
                        downloadHandler.backgroundLogDataStore = ds

                        // Rows are handled one at a time in the order the list returns them.
                        for (bl in backgroundLogs) {

                            // Every branch, else included, assigns this variable, so it is always
                            // set before shouldRun is called.
                            var downloader: BackgroundTask

                            // The match is on the exact, case-sensitive service type string stored
                            // in the row.
                            when (bl.serviceType) {
                                "Analytics" -> {

                                    // AnalyticsAttendeeDownloader serves both Analytics (1) and
                                    // Attendees (0), and the last argument tells the two apart.
                                    val analyticsDownloader = AnalyticsAttendeeDownloader(
                                        downloadHandler,
                                        bl,
                                        1
                                    )

                                    // Every service downloader is wrapped in a Runner with the
                                    // same handler, row, 6 and false, and shouldRun and run are
                                    // called on that Runner.
                                    downloader = Runner(
                                        downloadHandler,
                                        analyticsDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "Presentations" -> {
                                    val presentationDownloader =
                                        PresentationDownloader(downloadHandler, bl, false)

                                    downloader = Runner(
                                        downloadHandler,
                                        presentationDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "Posters" -> {
                                    // PosterDownloader takes 4 as its first argument, while
                                    // ExhibitorDownloader below takes it as its last, so argument
                                    // order differs between these classes.
                                    val posterDownloader = PosterDownloader(4, downloadHandler, bl)

                                    downloader = Runner(
                                        downloadHandler,
                                        posterDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "Attendees" -> {
                                    val attendeeDownloader =
                                        AnalyticsAttendeeDownloader(downloadHandler, bl, 0)

                                    downloader = Runner(
                                        downloadHandler,
                                        attendeeDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "McLippert" -> {
                                    // SyncDownloader serves McLippert with 1 and AutoSync with 0.
                                    val syncDownloader = SyncDownloader(downloadHandler, bl, 1)

                                    downloader = Runner(
                                        downloadHandler,
                                        syncDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }


                                "Leaderboard" -> {
                                    // LeaderboardConfigDownloader serves Leaderboard with 1 and
                                    // Config with 0.
                                    val leaderboardDownloader = LeaderboardConfigDownloader(downloadHandler, bl, 1)

                                    downloader = Runner(
                                        downloadHandler,
                                        leaderboardDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "Config" -> {
                                    val configDownloader =
                                        LeaderboardConfigDownloader(downloadHandler, bl, 0)

                                    downloader = Runner(
                                        downloadHandler,
                                        configDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "AutoSync" -> {
                                    val autoSyncDownloader =
                                        SyncDownloader(downloadHandler, bl, 0)

                                    downloader = Runner(
                                        downloadHandler,
                                        autoSyncDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }

                                "Exhibitors" -> {
                                    val exhibitorDownloader =
                                        ExhibitorDownloader(downloadHandler, bl, 4)

                                    downloader = Runner(
                                        downloadHandler,
                                        exhibitorDownloader,
                                        bl,
                                        6,
                                        false
                                    )
                                }
                                else -> {
                                    val t = ReportingException("Invalid background log requested: " + bl.serviceType)
                                    // Assigning an EmptyTask keeps the variable set, so the loop
                                    // goes on with the remaining rows instead of stopping at an
                                    // unknown type.
                                    downloader = EmptyTask(14)
                                }
                            }

                            // run is called only when shouldRun returns true; otherwise the row is
                            // skipped on this run.
                            if (downloader.shouldRun()) {
                                downloader.run()
                            }
                        }

                    }
                }

                // Success is returned both when no configuration matched and after the seed or
                // download pass, as long as nothing threw.
                Result.success()

            } catch (exception: Exception) {

                // Log the error and report failure instead of crashing.
                ErrorLog.report()

                // Returning failure rather than retry means WorkManager is not asked to retry this
                // attempt.
                Result.failure()
            }
        }
    }
}
