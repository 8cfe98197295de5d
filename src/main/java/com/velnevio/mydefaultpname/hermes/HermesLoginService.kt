/*
 * onStartCommand enters the foreground. It then builds a form from the QR code, the event id and
 * the pairs split out of whoParam. The form is posted on a single background thread shared by all
 * starts. The "message" field of the JSON reply, or the download error text on any exception, is
 * shown as a toast on the main thread. The service then drops its notification and stops for that
 * start id. Missing extras are sent as empty strings.
 */
package com.velnevio.mydefaultpname.hermes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * Signs the attendee in through a scanned login QR code. Started in the foreground with the extras
 * "hermesQrCode" (the code), "whoParam" ("AccountID=…&aal=…") and "eventId", which it sends to the
 * event server; the server's answer is shown as a toast.
 */
class HermesLoginService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        val form = FormBody.Builder()
            .add("hermesQrCode", intent?.getStringExtra("hermesQrCode").orEmpty())
            .add("eventId", intent?.getStringExtra("eventId").orEmpty())
        // "AccountID=…&aal=…" goes in as its two fields.
        for (pair in intent?.getStringExtra("whoParam").orEmpty().split("&")) {
            // Only the first '=' splits a pair. "AccountID=12&aal=3" adds AccountID=12 and aal=3.
            // A pair with no '=' or a leading '=' is skipped.
            val at = pair.indexOf('=')
            if (at > 0) form.add(pair.substring(0, at), pair.substring(at + 1))
        }
        executor.execute {
            val message = try {
                // optString gives "" when the reply has no message field, so the toast can be
                // empty.
                EventScribeApplication.httpClient.newCall(Request.Builder().url(LOGIN_URL).post(form.build()).build())
                    .execute().use { JSONObject(it.body!!.string()).optString("message") }
            } catch (e: Exception) {
                getString(R.string.downloading_error)
            }
            // The toast and the foreground change run on the main looper, not on the executor
            // thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private fun buildNotification(): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Sign-in", NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("Signing in")
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "hermes_login"
        private const val NOTIFICATION_ID = 7301
        private const val LOGIN_URL = "https://www.event-app.example/app/hermes/hermesLogin.asp"
        /**
         * This executor lives in the companion, so requests from several starts run one at a time,
         * in the order they arrive.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
