package crashlytics

import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils

object TaskAwait {
    /** The task's result, waited for even on the main thread; gives up with TimeoutException. */
    @JvmStatic
    fun <T> await(task: Task<T>): T = Utils.awaitEvenIfOnMainThread(task)
}
