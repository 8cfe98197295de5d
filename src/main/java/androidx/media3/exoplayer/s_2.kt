package androidx.media3.exoplayer

import androidx.media3.common.util.Consumer
import com.google.common.collect.ImmutableList

/** A consumer whose action on target (a) is picked by kind. Kind 18 adds each value to the list builder; kind 19 sets the available native bridge as a deferred bridge's delegate. */
class s_2(@JvmField val a: Any?, @JvmField val kind: Int) : Consumer<Any>, deferred.LazyHolder.Handler {
    // As a deferred handler: the value that has become available is passed to accept.
    override fun handle(value: Any?) {
        accept(value!!)
    }

    override fun accept(value: Any) {
        when (kind) {
            18 -> {
                @Suppress("UNCHECKED_CAST")
                (a as ImmutableList.Builder<Any>).add(value)
            }
            // The native bridge is now available: the deferred bridge (a) forwards to it from here on.
            19 -> (a as crashlytics.nativebridge.DeferredSessionBridge).delegate.set(value)
            else -> throw UnsupportedOperationException("s_2 kind $kind")
        }
    }
}
