package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.b_2

/** Runs one piece of work; resultFuture gets the worker's result, or is cancelled with it. */
class WorkRunner(@JvmField val resultFuture: b_2) {
    /** The work being run. */
    lateinit var workSpec: WorkSpec

    /** The worker doing it. */
    lateinit var worker: ListenableWorker

    /** The worker's result once it has one (null while running or after a failure). */
    @JvmField
    var result: ListenableWorker.Result? = null

    /** Told the result (or null) when the work is finished. */
    @JvmField
    var onFinished: ((ListenableWorker.Result?) -> Unit)? = null

    /** Ends the run: the finish listener gets the result. */
    fun finishWork() {
        onFinished?.invoke(result)
    }

    companion object {
        const val TAG = "WorkerWrapper"
    }
}
