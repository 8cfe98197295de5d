package crashlytics

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.a_2
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import java.util.concurrent.Callable

/**
 * The crash reporter's work for an uncaught exception: the fatal report is written at once, then,
 * once settings are loaded, the waiting reports are sent. The returned task completes after that.
 */
class UncaughtExceptionTask(
    private val controller: a_2,
    private val timestampMillis: Long,
    private val ex: Throwable,
    private val thread: Thread,
    private val settingsProvider: SettingsProvider,
) : Callable<Task<Void?>> {
    override fun call(): Task<Void?> {
        controller.writeFatal(timestampMillis, ex, thread)
        val executor = controller.backgroundWorker.executor
        return settingsProvider.settingsAsync.onSuccessTask(executor) {
            controller.l.m(executor, null)
            Tasks.forResult<Void?>(null)
        }
    }
}
