package workrequest

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.g_2

/** Builds a one-time request for [workerClass] whose input is set on [workSpec] before [build]. */
class OneTimeRequestBuilder(private val workerClass: Class<out ListenableWorker>) {
    @JvmField
    val workSpec = WorkSpecRecord()

    fun build(): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(workerClass)
        when (val input = workSpec.input) {
            is Data -> builder.setInputData(input)
            is g_2 -> builder.setInputData(input.data)
        }
        return builder.build()
    }

    fun create(): OneTimeWorkRequest = build()
}
