package androidx.activity

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Kind 0: once the screen (b) is created, its back-press dispatcher (a) takes the platform's
 * back-invoked dispatcher (API 33+).
 */
class g_2(private val kind: Int, private val a: Any?, private val b: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                (a as OnBackPressedDispatcher).setOnBackInvokedDispatcher((b as android.app.Activity).onBackInvokedDispatcher)
            }
            else -> throw UnsupportedOperationException("g_2 kind $kind")
        }
    }
}
