package app.perfmetrics

/** Collects a named trace's start, duration and counters, and builds its TraceMetricData. */
class TraceMetricBuilder(
    private val name: String,
    private val clientStartTimeUs: Long,
    private val durationUs: Long,
    private val counters: Map<String, Long>
) {
    fun build(): Any = TraceMetricData(name, clientStartTimeUs, durationUs, LinkedHashMap(counters))
}
