package common

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

/** Builds a one-time work request for a worker class; the caller fills in [spec] first. */
class PresentationDataCompanion(workerClass: Class<out ListenableWorker>) {
    /** The request being built, a [RequestSpec]. */
    val spec: Any = RequestSpec(workerClass)

    fun build(): OneTimeWorkRequest {
        val requestSpec = spec as RequestSpec
        val builder = OneTimeWorkRequest.Builder(requestSpec.workerClass)
        requestSpec.inputData?.let { builder.setInputData(it.data) }
        return builder.build()
    }
}
