package androidx.work

/** The result asking for the work to be run again later. */
typealias n_2 = ListenableWorker.Result.Retry
