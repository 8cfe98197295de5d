package concurrent

import futures.SettableResult
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Completion of a [SettableResult]: an atomic swap of its value, then the release of its waiters. */
object BaseFuture {

    /** Compare-and-set on a result's value field. */
    class AtomicHelper {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            SettableResult::class.java, Any::class.java, "value")

        fun casValue(future: SettableResult, expect: Any?, update: Any?): Boolean =
            updater.compareAndSet(future, expect, update)
    }

    @JvmField
    val ATOMIC_HELPER = AtomicHelper()

    /** Wakes everything waiting on [future] and runs its listeners. */
    @JvmStatic
    fun complete(future: SettableResult) {
        future.releaseWaiters()
    }
}
