package app.perfmetrics

/** A finished trace: its name, start (epoch microseconds), duration and counters. */
class TraceMetricData(
    @JvmField val name: String,
    @JvmField val clientStartTimeUs: Long,
    @JvmField val durationUs: Long,
    @JvmField val counters: Map<String, Long>
)
