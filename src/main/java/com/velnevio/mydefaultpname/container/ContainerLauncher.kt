package com.velnevio.mydefaultpname.container

import android.app.Activity
import android.content.Intent

/** Opens a loaded container app's screen; clearTask starts it as a fresh task. */
class ContainerLauncher(@JvmField val intent: Intent) {
    fun launch(activity: Activity, clearTask: Boolean) {
        val launch = Intent(intent)
        if (clearTask) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(launch)
    }
}
