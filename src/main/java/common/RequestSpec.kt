package common

import androidx.work.ListenableWorker
import androidx.work.g_2

/** What a work request will run: the worker class and the input it is given. */
class RequestSpec(val workerClass: Class<out ListenableWorker>) {
    /** The input data of the request; none until set. */
    var inputData: g_2? = null
}
