package androidx.work.impl.utils.futures

import app.futures.CancelledMarker
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed once from outside: l(result) sets its result, cancel(...) leaves a
 * CancelledMarker as its value. Later completions are ignored.
 */
class b_2 : Future<Any?> {
    @Volatile
    @JvmField
    var value: Any? = null
    private val done = CountDownLatch(1)

    fun l(result: Any?): Boolean = complete(result)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(CancelledMarker(mayInterruptIfRunning))

    @Synchronized
    private fun complete(result: Any?): Boolean {
        if (done.count == 0L) return false
        value = result
        done.countDown()
        return true
    }

    override fun isCancelled(): Boolean = value is CancelledMarker

    override fun isDone(): Boolean = done.count == 0L

    override fun get(): Any? {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    private fun result(): Any? {
        val v = value
        if (v is CancelledMarker) throw CancellationException("Future was cancelled")
        if (v is Failure) throw ExecutionException(v.error)
        return v
    }

    /** Completes the future with an error; get() then throws it wrapped in an ExecutionException. */
    fun k(error: Throwable): Boolean = complete(Failure(error))

    private class Failure(val error: Throwable)
}
