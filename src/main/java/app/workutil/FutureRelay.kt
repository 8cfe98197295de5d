package app.workutil

import androidx.work.impl.utils.futures.b_2

/** Fills a future from producer once upstream has finished, unless upstream was cancelled. */
class FutureRelay(@JvmField val upstream: b_2, @JvmField val producer: Producer) {
    fun interface Producer {
        fun produce(): Any?
    }
}
