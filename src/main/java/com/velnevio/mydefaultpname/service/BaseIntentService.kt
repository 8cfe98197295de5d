/*
 * Gives IntentService subclasses one prepare call that makes sure the "default" notification
 * channel exists on API 26 and up, builds an ongoing notification titled with the subclass's
 * simple class name, and promotes the service to the foreground, adding the data-sync service type
 * on API 34 and up.
 */
package com.velnevio.mydefaultpname.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velnevio.microscopy.R
import java.util.Random

/**
 * An IntentService started with startForegroundService: [prepare] puts it in the foreground with
 * an ongoing notification on the "default" channel, as the system requires soon after the start.
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String) : IntentService(name) {

    fun prepare() {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)
            // Creating the channel only when it is missing means a repeated prepare leaves the
            // existing channel untouched.
            if (manager.getNotificationChannel("default") == null) {
                manager.createNotificationChannel(
                    NotificationChannel("default", "Background work", NotificationManager.IMPORTANCE_LOW))
            }
        }
        val notification = NotificationCompat.Builder(this, "default")
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle(javaClass.simpleName)
            .setCategory("service")
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= 34) {
            // From API 34 the type given here has to be one the service declares in its manifest
            // entry, or the platform rejects the call.
            startForeground(Random().nextInt(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(Random().nextInt(), notification)
        }
    }
}
