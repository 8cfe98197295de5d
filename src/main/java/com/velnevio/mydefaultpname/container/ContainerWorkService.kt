package com.velnevio.mydefaultpname.container

import android.content.Context
import androidx.work.Worker
import com.j256.ormlite.dao.Dao
import androidx.work.WorkerParameters
import app.core.LandingNavigator
import app.support.AppUtils
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.apps.AppInfo
import database.DatabaseHelper
import dr.e_2
import events.NoConnectionEvent
import janusload.LoadResult
import network.XmlRequestQueue

/**
 * Loads the container (event) of the id in "containerEventIdExtra" from the container info
 * server and makes its event the loaded one. The waiting loader gets, on the event bus, a
 * [ContainerLauncher] for the event's first screen, a [LoadResult] with the server's refusal, or
 * a [NoConnectionEvent] when the server can't be reached.
 */
class ContainerWorkService(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val containerId = inputData.getString("containerEventIdExtra") ?: return Result.failure()
        val handler = ContainerInfoHandler(applicationContext, containerId)
        val url = "https://www.conference-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=" +
            containerId + "&h=" + AppUtils.getScreenSizeBucket() + "&source=android"
        try {
            XmlRequestQueue.INSTANCE.forUrl(url).fetch(url, handler, null)
        } catch (e: Exception) {
            e_2.c().f(NoConnectionEvent(e.message.toString()))
            return Result.failure()
        }
        val eventId = if (containerId in handler.appEventIds) containerId else handler.appEventIds.firstOrNull()
        if (handler.error != null || eventId == null) {
            e_2.c().f(LoadResult(handler.error))
            return Result.failure()
        }
        val dao: Dao<AppInfo, String> = DatabaseHelper.getInstance(applicationContext).getDao(AppInfo::class.java)
        val app = dao.queryForId(eventId)
        l_2.C(app.eventID, app.clientID)
        e_2.c().f(ContainerLauncher(LandingNavigator.createIntent(applicationContext)))
        return Result.success()
    }
}
