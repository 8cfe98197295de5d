package kotlinx.coroutines

/** The state of a coroutine that ended with the error [a]; [b] says it was already reported. */
open class u_2(@JvmField val a: Throwable, @JvmField var b: Boolean = false) {
    override fun toString(): String = "CompletedExceptionally[$a]"
}
