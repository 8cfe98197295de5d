/*
 * Exports and clears app logs kept by a FileLogger, and shows feedback through whichever activity
 * is in the foreground. Registered as activity lifecycle callbacks, it tracks that activity from
 * resume until pause. Export shares the logger's file through a send chooser, and clear shows a
 * toast. When no activity is resumed, the file work still happens but nothing is shown.
 */
package logs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.FileProvider

import logfile.FileLogger

import logging.LogCleaner
import logging.LogExporter

class ActivityLogController(
    private val fileLogger: FileLogger,
) : LogExporter, LogCleaner, Application.ActivityLifecycleCallbacks {
    /**
     * Set on resume and set back to null on pause, so null means no activity is currently in the
     * foreground.
     */
    internal var activity: Activity? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun exportLogs() {
        fileLogger.export {
            // Posting to the main-looper handler starts the chooser on the main thread, whatever
            // thread the export callback runs on.
            handler.post {
                // The activity is read when the posted block runs, not when export was requested,
                // so a pause in between means the share sheet is silently skipped.
                activity?.let { activity ->
                    activity.startActivity(
                        Intent.createChooser(Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", it),
                            )
                            type = "application/*"
                        }, "Share app logs"),
                    )
                }
            }
        }
    }

    override fun clear() {
        fileLogger.clear()
        activity?.let {
            Toast.makeText(it, "Logs are cleared!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // This clears the field no matter which activity paused, which relies on resumes and
        // pauses alternating for one foreground activity.
        this.activity = null
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
