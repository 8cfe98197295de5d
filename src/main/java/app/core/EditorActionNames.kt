package app.core

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

// The short names EditorActionHandler uses for library members.

/** Cancels the job (cause null for a plain cancel). */
internal fun Job.c(cause: CancellationException?) = cancel(cause)

/** Sets the value at once (main thread only). */
internal fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}
