package pipeline

import android.os.Bundle

/** A step of the crash-report pipeline: log lines, analytics events and stack trimming. */
interface PipelineStep {
    fun write(timestamp: Long, message: String)

    fun logEvent(params: Bundle?)

    fun trimStackTrace(stacktrace: Array<StackTraceElement?>): Array<StackTraceElement?>
}
