package tracing

/** Settings of a trace; traceSamplingRate 0 samples nothing. */
class TraceConfig {
    var traceSamplingRate: Int = 0
}
