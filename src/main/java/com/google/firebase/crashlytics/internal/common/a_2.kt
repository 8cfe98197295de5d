package com.google.firebase.crashlytics.internal.common

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.util.concurrent.Executor

/**
 * The crash reporter's controller: crash reports wait as files in [reportsDir] until they are
 * sent; [p] completes once the reports left from earlier runs were handled; [e] is the thread its
 * work runs on, one job at a time.
 */
class a_2(private val reportsDir: File, sender: (File) -> Boolean, @JvmField val e: CrashlyticsBackgroundWorker) {
    @JvmField
    val l = ReportQueue(reportsDir, sender)

    @JvmField
    val p = TaskCompletionSource<Void?>()

    /** The waiting reports; m(executor, sessionId) sends them, except the given session's own. */
    class ReportQueue(private val dir: File, private val sender: (File) -> Boolean) {
        fun m(executor: Executor, sessionId: String?) {
            executor.execute {
                dir.listFiles()?.filter { it.isFile && (sessionId == null || !it.name.startsWith(sessionId)) }
                    ?.forEach { report -> if (sender(report)) report.delete() }
            }
        }
    }

    companion object {
        /** Logs the app-exception events recorded by earlier runs (files ending ".ae"), then drops them. */
        @JvmStatic
        fun b(core: a_2) {
            core.reportsDir.listFiles { f -> f.name.endsWith(".ae") }?.forEach { event ->
                Log.d("FirebaseCrashlytics", "Logging app exception event " + event.name)
                event.delete()
            }
        }
    }

    /** The worker the controller's jobs run on ([e]). */
    val backgroundWorker: CrashlyticsBackgroundWorker
        get() = e

    /**
     * Appends one line, "timestamp message", to the session log kept in the "logs" folder beside
     * the reports (a folder, so the report queue does not send it as a report).
     */
    fun writeToLog(timestamp: Long, message: String) {
        val logDir = File(reportsDir, "logs")
        logDir.mkdirs()
        File(logDir, "session.log").appendText("$timestamp $message\n")
    }

    /**
     * Writes a fatal crash report, "<timestamp>.fatal", into the reports folder: the thread's
     * name and the exception's stack trace. The report queue sends it with the others.
     */
    fun writeFatal(timestamp: Long, ex: Throwable, thread: Thread) {
        reportsDir.mkdirs()
        File(reportsDir, "$timestamp.fatal").writeText(
            "thread: " + thread.name + "\n" + android.util.Log.getStackTraceString(ex))
    }
}
