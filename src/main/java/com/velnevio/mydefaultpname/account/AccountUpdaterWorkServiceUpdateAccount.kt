/*
 * Refreshes one event's stored account as a foreground job, using the same notification setup as
 * deleteAccount. It reads the event, user and client ids from inputData and checks them, with the
 * conference, through a StateHolder. It loads AccountDetails from OrmDataStore and swaps them into
 * the application when they belong to the current event. Depending on canContinue and lockData, it
 * passes AccountLockDataEvent, ChatTokenMapper or MessagesClickListener to dr.e_2.c().f.
 * Exceptions are logged and give failure; every other path returns success.
 */
package com.velnevio.mydefaultpname.account

import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import app.sync.queue.OrmDataStore
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.QueryBuilder
import logging.DebugLogger
import app.common.StateHolder
import java.util.Random

internal suspend fun AccountUpdaterWorkService.updateAccount(): ListenableWorker.Result {
    try {
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                "default"
            )
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(javaClass.simpleName)
                .setCategory("service")
                .setOngoing(true)
        val info =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundInfo(
                    (Random().nextInt()),
                    notificationBuilder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(
                    (Random().nextInt()),
                    notificationBuilder.build()
                )
            }
        // A failure here ends the job before any ids are read.
        this@updateAccount.setForeground(info)
    } catch (e: Exception) {
        DebugLogger.d()
        return ListenableWorker.Result.failure()
    }
    try {
        val eventID = inputData
            .getString("accountEventID")
        val appUserID = inputData
            .getString("accountID")
        val clientID = inputData
            .getString("accountClientID")

        val conference = Conference.getConference(eventID)
        // The conference and the three ids are all set on the holder before isReady and
        // canContinue are asked.
        val stateHolder = StateHolder()
        stateHolder.extra = conference
        stateHolder.primary = appUserID
        stateHolder.secondary = eventID
        stateHolder.tertiary = clientID
        // When isReady is false, nothing is passed on and the worker still returns success.
        if (stateHolder.isReady()) {
            if (stateHolder.canContinue()) {
                val orm = OrmDataStore(applicationContext, 3)
                val query = QueryBuilder()
                query.addEquals("AccountEventID", eventID)
                query.addEquals("AccountClientID", clientID)
                // The lookup matches on both event id and client id. If orm.k returns null or
                // another type, the cast throws and the catch returns failure.
                val details = orm.k(query) as AccountDetails
                // The app-wide details are replaced only when some are already set and their
                // appEventID matches. This keeps a job for another event from overwriting the
                // active account.
                if (EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().appEventID == details.appEventID) {
                    EventScribeApplication.setAccountDetails(details)
                }
                // When qe.b_2.v is false for lockData, ChatTokenMapper is passed on without
                // splitting anything.
                if (!qe.b_2.v(details.lockData)) {
                    dr.e_2.c().f(ChatTokenMapper())
                } else {
                    val lockData = details.lockData
                    val configMapper = ConfigMapper()
                    // "@@@" holds no regex metacharacters, so it splits literally. Trailing empty
                    // parts are dropped, so "a@@@b@@@" yields [a, b] and a trailing separator
                    // never counts toward the five.
                    val parts = lockData
                        .split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    configMapper.parts = parts
                    // lock data holds five "@@@"-separated values
                    if (parts.size == 5 && qe.b_2.u(parts[0])
                    ) {
                        dr.e_2.c()
                            .f(AccountLockDataEvent(configMapper, details.accountEventID))
                    } else {
                        dr.e_2.c().f(ChatTokenMapper())
                    }
                }
            } else {
                // When the holder is ready but canContinue is false, MessagesClickListener is
                // passed on instead.
                dr.e_2.c().f(MessagesClickListener())
            }
        }
        return ListenableWorker.Result.success()
    } catch (e: Exception) {
        DebugLogger.d()
        return ListenableWorker.Result.failure()
    }
}
