// Stand-in for the Stream Chat client's calls: runs a ChatClient operation against its in-memory store.
package io.getstream.chat.android.client

import android.os.Handler
import android.os.Looper
import io.getstream.result.Result
import io.getstream.result.call.Call

/**
 * Runs [task] when executed. enqueue delivers the result on the main thread: at once when called
 * there, otherwise posted to it. A cancelled call delivers nothing.
 */
internal class InMemoryCall<T : Any>(private val task: () -> Result<T>) : Call<T> {
    @Volatile
    private var canceled = false

    override fun execute(): Result<T> = if (canceled) Call.callCanceledError() else task()

    override fun enqueue(callback: Call.Callback<T>) {
        val result = execute()
        if (canceled) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result)
        } else {
            Handler(Looper.getMainLooper()).post { if (!canceled) callback.onResult(result) }
        }
    }

    override fun enqueue() {
        execute()
    }

    override suspend fun await(): Result<T> = execute()

    override fun cancel() {
        canceled = true
    }
}
