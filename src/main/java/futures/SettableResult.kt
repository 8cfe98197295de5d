package futures

import androidx.concurrent.futures.FailureValue
import java.util.concurrent.ExecutionException

/**
 * A result set once from outside. [value] stays null until completion (BaseFuture swaps it in);
 * a [FailureValue] marks failure. get() waits for completion.
 */
class SettableResult {
    @Volatile
    @JvmField
    var value: Any? = null

    private val listeners = ArrayList<Runnable>()

    val isDone: Boolean
        get() = value != null

    /** Runs [listener] once the result is set (at once when it already is). */
    fun addListener(listener: Runnable) {
        synchronized(this) {
            if (!isDone) {
                listeners.add(listener)
                return
            }
        }
        listener.run()
    }

    /** Wakes the waiters and runs the listeners; called once, after value was set. */
    fun releaseWaiters() {
        val pending: List<Runnable>
        synchronized(this) {
            (this as Object).notifyAll()
            pending = ArrayList(listeners)
            listeners.clear()
        }
        pending.forEach { it.run() }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun get(): Any? {
        synchronized(this) {
            while (!isDone) {
                (this as Object).wait()
            }
        }
        val result = value
        if (result is FailureValue) {
            throw ExecutionException(result.exception)
        }
        return result
    }
}
