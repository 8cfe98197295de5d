package app.async

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/** A worker's pending result, as the work library hands it over. */
typealias ListenableResult = ListenableFuture<ListenableWorker.Result>
