package app.perf

import java.util.concurrent.atomic.AtomicLong

/** A named counter of a performance trace. */
class TraceCounter(@JvmField val name: String) {
    @JvmField
    val count = AtomicLong()
}
