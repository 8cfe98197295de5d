package tracing

/** The process-wide trace store. */
class TraceStorage private constructor() {
    companion object {
        @JvmStatic
        val instance: TraceStorage by lazy { TraceStorage() }
    }
}
