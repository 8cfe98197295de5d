package workimpl

import android.content.Context
import androidx.work.WorkManager
import androidx.work.a0_2

/** The a0_2 that enqueues its unique work on the app's WorkManager. */
open class WorkScheduler(context: Context) : a0_2() {
    val workManager: WorkManager = WorkManager.getInstance(context.applicationContext)
}
