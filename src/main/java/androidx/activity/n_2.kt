package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** A component screen: its lifecycle (b) and its plain back press (r). */
open class n_2 : androidx.core.app.ComponentActivity() {
    val b: Observers get() = Observers(lifecycle)

    /** Adds observers (a) to a lifecycle. */
    class Observers(private val lifecycle: Lifecycle) {
        fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
    }

    /** The back press of the screen itself, without the dispatcher. */
    protected open fun plainBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun r(activity: n_2) = activity.plainBackPressed()
    }
}
