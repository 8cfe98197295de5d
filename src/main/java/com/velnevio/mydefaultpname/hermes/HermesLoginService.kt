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
        // TODO: the sign-in request (the extras "hermesQrCode", "whoParam", "eventId") goes to an
        // endpoint the code does not show; the service only meets the foreground-start contract.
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

    companion object {
        private const val CHANNEL_ID = "hermes_login"
        private const val NOTIFICATION_ID = 7301
    }
}
