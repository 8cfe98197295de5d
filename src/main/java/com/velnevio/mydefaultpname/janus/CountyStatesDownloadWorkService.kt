/*
 * Runs as a WorkManager coroutine worker. It first moves itself to the foreground with an ongoing
 * notification. Then, if a check on the application context returns true, it starts a
 * MultiDispatcher over a StoreProvider built on an OrmDataStore. All of this work runs on the IO
 * dispatcher. Any Exception is logged and returned as a failure result.
 */
package com.velnevio.mydefaultpname.janus

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.velnevio.microscopy.R
import com.twitter.sdk.android.tweetui.l_2
import app.sync.queue.OrmDataStore
import g0.b0_2
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLogger
import provider.StoreProvider

internal class CountyStatesDownloadWorkService
(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.Default) {
        withContext(Dispatchers.IO) {
            try {
                val builder = b0_2(applicationContext, "default")
                builder.t.icon = R.mipmap.icon
                builder.e = b0_2.b("CountyStatesDownloadWorkService")
                builder.n = "service"
                builder.c(Notification.FLAG_ONGOING_EVENT, true)
                // This notification is the one handed to ForegroundInfo below.
                val notification = builder.a()

                // A new random id is drawn for each run of doWork.
                val serviceId = Random().nextInt()
                // From API 34 on, a foreground service type is supplied, here DATA_SYNC; older
                // versions pass 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundInfo(
                        serviceId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    ForegroundInfo(serviceId, notification, 0)
                }.also { fgInfo ->
                    setForeground(fgInfo)
                }
                // The dispatcher starts only when this check returns true. When it returns false,
                // the worker still returns success.
                val canDownload = l_2.w(applicationContext)
                if (canDownload) {
                    MultiDispatcher(
                        StoreProvider(
                            OrmDataStore(
                                applicationContext,
                                21
                            ),
                            22
                        ),
                        0
                    ).start()
                }
                ListenableWorker.Result.success()
            } catch (e: Exception) {
                // Any Exception from setForeground or the dispatch setup ends as failure(), and
                // WorkManager does not retry a run that returns failure.
                DebugLogger.logError()
                ListenableWorker.Result.failure()
            }
        }
    }
}
