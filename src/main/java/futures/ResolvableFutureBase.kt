package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A future set once from outside: its [value] goes from null to the result ([NULL_VALUE] for a
 * null result), to a [Failure], or to [CANCELLED]; [complete] then wakes the waiters.
 */
open class ResolvableFutureBase<V> : Future<V> {
    @Volatile
    @JvmField
    var value: Any? = null

    private val done = CountDownLatch(1)

    /** A failed result. */
    class Failure(@JvmField val exception: Throwable)

    /** Sets the value atomically, only if it still equals the expected one. */
    class AtomicHelper {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(ResolvableFutureBase::class.java, Any::class.java, "value")

        fun compareAndSetValue(future: ResolvableFutureBase<*>, expect: Any?, update: Any?): Boolean =
            updater.compareAndSet(future, expect, update)
    }

    fun setException(exception: Throwable): Boolean {
        if (atomicHelper.compareAndSetValue(this, null, Failure(exception))) {
            complete(this)
            return true
        }
        return false
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (atomicHelper.compareAndSetValue(this, null, CANCELLED)) {
            complete(this)
            return true
        }
        return false
    }

    override fun isCancelled(): Boolean = value === CANCELLED

    override fun isDone(): Boolean = value != null

    override fun get(): V {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    @Suppress("UNCHECKED_CAST")
    private fun result(): V = when (val v = value) {
        CANCELLED -> throw CancellationException()
        is Failure -> throw ExecutionException(v.exception)
        NULL_VALUE -> null as V
        else -> v as V
    }

    companion object {
        /** Stands for a null result, so a set future never holds null. */
        @JvmField
        val NULL_VALUE = Any()

        @JvmField
        val CANCELLED = Any()

        @JvmField
        val atomicHelper = AtomicHelper()

        /** Wakes everyone waiting on [future], now that its value is set. */
        @JvmStatic
        fun complete(future: ResolvableFutureBase<*>) {
            future.done.countDown()
        }
    }
}
