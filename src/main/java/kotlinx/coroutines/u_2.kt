package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicBoolean

/** The state of a coroutine that ended with the error [a]; [handled] says it was already reported. */
open class u_2(@JvmField val a: Throwable, handled: Boolean = false) {
    private val handledFlag = AtomicBoolean(handled)

    val handled: Boolean get() = handledFlag.get()

    /** Marks the error reported; true only for the first call. */
    fun makeHandled(): Boolean = handledFlag.compareAndSet(false, true)

    override fun toString(): String = "CompletedExceptionally[$a]"
}
