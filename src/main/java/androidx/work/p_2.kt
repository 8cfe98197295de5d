package androidx.work

/** A worker's result. */
typealias p_2 = ListenableWorker.Result
