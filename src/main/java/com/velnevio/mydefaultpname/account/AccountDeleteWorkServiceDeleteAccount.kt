/*
 * Runs an account deletion as a foreground WorkManager job. The worker is first promoted to the
 * foreground with an ongoing notification. It then form-encodes four account values from
 * inputData, adds action "4" and posts them to the conference server. A non-empty reply is read as
 * JSON for an optional title and message, which are wrapped in AudioPermissions and passed to
 * dr.e_2.c().f. An empty reply passes AccountDeleteFailedEvent instead. If either phase throws,
 * the error is logged and the job returns failure, so the request is sent only after setForeground
 * has succeeded.
 */
package com.velnevio.mydefaultpname.account

import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import org.json.JSONObject
import logging.DebugLogger
import yb.HttpHelper
import java.util.HashMap
import java.util.Random

internal suspend fun AccountDeleteWorkService.deleteAccount(): ListenableWorker.Result {
    try {
        // The notification uses channel "default", and its title is the runtime class name of the
        // worker this function extends.
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                "default"
            )
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(javaClass.simpleName)
                .setCategory("service")
                .setOngoing(true)

        // From API 34 the foreground info must name a service type, so data sync is declared
        // there. Older versions use the two-argument constructor.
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
        // If this throws, the catch below returns failure and the server is never contacted.
        this@deleteAccount.setForeground(info)
    } catch (e: Exception) {
        DebugLogger.log()
        return ListenableWorker.Result.failure()
    }

    try {
        val id = inputData
            .getString("accountID")
        val key = inputData
            .getString("accountKey")
        val eventID = inputData
            .getString("accountEventID")
        val clientID = inputData
            .getString("accountClientID")

        val params = HashMap<String, String?>(35)

        val query = StringBuilder(50)

        params["AccountID"] = id
        params["accountKey"] = key
        params["eventID"] = eventID
        params["clientID"] = clientID
        params["action"] = "4"
        var first = true
        // Joins name=value pairs with '&' in HashMap iteration order, not insertion order. With
        // all four ids set, the body holds five pairs and four separators.
        for ((name, value) in params) {
            if (!first) query.append("&")
            if (value != null) query.append(name).append("=").append(value)
            first = false
        }

        val serverResponse = HttpHelper.post(
            EventScribeApplication.getConference().app.serverUrl +
                    "/app/accounts/AccountDeleteRequest2022-01.asp",
            query.toString()
        )!!
        // The fallback title and message stay in place when the JSON lacks those keys.
        if (serverResponse.isNotEmpty()) {
            var title = "Account Deleted"
            var msg = "Account deletion may take up to 30 days."
            val json = JSONObject(serverResponse)
            if (json.has("title")) {
                title = json.getString("title")
            }
            if (json.has("msg")) {
                msg = json.getString("msg")
            }
            dr.e_2.c()
                .f(AudioPermissions(title, msg))
        } else {
            dr.e_2.c().f(AccountDeleteFailedEvent())
        }
        // Both branches report success. Only thrown exceptions give failure, such as a network
        // error, invalid JSON or a null response hitting the !! above.
        return ListenableWorker.Result.success()
    } catch (e: Exception) {
        DebugLogger.log()
        return ListenableWorker.Result.failure()
    }
}
