package androidx.media3.exoplayer

import androidx.media3.common.util.Consumer
import com.google.common.collect.ImmutableList

/** A consumer whose action on target (a) is picked by kind. Kind 18 adds each value to the list builder. */
class s_2(@JvmField val a: Any?, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            18 -> {
                @Suppress("UNCHECKED_CAST")
                (a as ImmutableList.Builder<Any>).add(value)
            }
            else -> throw UnsupportedOperationException("s_2 kind $kind")
        }
    }
}
