package crashlytics

import com.google.firebase.crashlytics.internal.common.a_2
import java.util.concurrent.Callable

/** Writes one message, stamped [timestamp], to the crash reporter's log on its worker thread. */
class LogMessageTask(
    private val controller: a_2,
    private val timestamp: Long,
    private val message: String,
) : Callable<Unit> {
    override fun call() {
        controller.writeToLog(timestamp, message)
    }
}
