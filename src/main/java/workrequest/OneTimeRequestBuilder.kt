package workrequest

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

/** Builds a one-time request for [workerClass] whose input is set on [workSpec] before [build]. */
class OneTimeRequestBuilder(private val workerClass: Class<out ListenableWorker>) {
    /** What the request will carry. */
    class Spec {
        var input: Data = Data.EMPTY
    }

    val workSpec = Spec()

    fun build(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(workerClass).setInputData(workSpec.input).build()
}
