package app.perfsession

import com.google.firebase.perf.v1.ApplicationProcessState

/** Takes memory gauges of this process and keeps them by session. */
class GaugeCollector {

    class Gauge(
        @JvmField val sessionId: String,
        @JvmField val processState: ApplicationProcessState,
        @JvmField val timestampMs: Long,
        @JvmField val usedMemoryKb: Long
    )

    @JvmField
    val gauges = ArrayList<Gauge>()

    /** Reads the heap in use now and keeps it for sessionId. */
    fun collect(sessionId: String, processState: ApplicationProcessState) {
        val runtime = Runtime.getRuntime()
        val usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L
        synchronized(gauges) {
            gauges.add(Gauge(sessionId, processState, System.currentTimeMillis(), usedKb))
        }
    }
}
