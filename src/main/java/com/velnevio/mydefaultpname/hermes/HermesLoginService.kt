package com.velnevio.mydefaultpname.hermes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * Signs the attendee in through a scanned login QR code. Started in the foreground with the extras
 * "hermesQrCode" (the code), "whoParam" ("AccountID=…&aal=…") and "eventId".
 */
class HermesLoginService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        lastRequest = intent?.let {
            LoginRequest(it.getStringExtra("hermesQrCode"), it.getStringExtra("whoParam"), it.getStringExtra("eventId"))
        }
        // TODO: the sign-in endpoint is not known from the code; the request is kept in lastRequest.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf(startId)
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

    /** The values of one sign-in request. */
    class LoginRequest(@JvmField val qrCode: String?, @JvmField val who: String?, @JvmField val eventId: String?)

    companion object {
        private const val CHANNEL_ID = "hermes_login"
        private const val NOTIFICATION_ID = 7301

        @JvmField
        @Volatile
        var lastRequest: LoginRequest? = null
    }
}
