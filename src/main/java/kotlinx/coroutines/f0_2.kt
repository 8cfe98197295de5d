package kotlinx.coroutines

/** Completion markers of a coroutine's state. */
object f0_2 {
    /** Answered when the coroutine finished its body but still waits for its children. */
    @JvmField
    val e: Any = Any()

    /** The result value held by a completed state. */
    @JvmStatic
    fun r(state: Any?): Any? = state
}
