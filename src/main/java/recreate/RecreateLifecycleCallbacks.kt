/*
 * Matches start and destroy callbacks against the watched activity by reference, and pause
 * callbacks by the hash code taken at construction, because the reference is cleared once that
 * activity is destroyed.
 */
package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches [activity] while it is recreated: remembers the token being recreated and whether the
 * old instance was started, saved or destroyed.
 */
class RecreateLifecycleCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentlyRecreatingToken: Any? = null

    private var activity: Activity? = activity
    private val recreatingHashCode = activity.hashCode()

    @JvmField
    var started = false

    @JvmField
    var destroyed = false

    @JvmField
    var stopQueued = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) started = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // stopQueued turns true at most once: when an activity whose hash code equals the saved
        // one pauses after the watched activity was destroyed without ever having been started.
        if (destroyed && !stopQueued && !started && activity.hashCode() == recreatingHashCode) {
            stopQueued = true
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}
