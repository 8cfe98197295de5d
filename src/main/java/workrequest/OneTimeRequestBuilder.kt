package workrequest

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

/** Builds a one-time request for [workerClass]; its input is set on [workSpec]. */
class OneTimeRequestBuilder(private val workerClass: Class<out ListenableWorker>) {
    @JvmField
    val workSpec: Any = WorkSpecRecord()

    fun create(): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(workerClass)
        (workSpec as WorkSpecRecord).input?.let { builder.setInputData(it.data) }
        return builder.build()
    }
}
