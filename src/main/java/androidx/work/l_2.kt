package androidx.work

import android.app.Application
import recreate.RecreateLifecycleCallbacks

/**
 * A small task picked by kind: 12 tells the recreate callbacks (a) which token (b) is being
 * recreated; 13 unregisters the callbacks (b) from the application (a).
 */
class l_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (a as RecreateLifecycleCallbacks).currentlyRecreatingToken = b
            13 -> (a as Application).unregisterActivityLifecycleCallbacks(b as RecreateLifecycleCallbacks)
            else -> throw UnsupportedOperationException("l_2 kind $kind")
        }
    }
}
