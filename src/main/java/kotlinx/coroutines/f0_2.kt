package kotlinx.coroutines

/** Completion markers of a coroutine's state. */
object f0_2 {
    /** Answered when the coroutine finished its body but still waits for its children. */
    @JvmField
    val e: Any = Any()

    /** The value held by a completed state: a boxed state gives its inner value. */
    @JvmStatic
    fun r(state: Any?): Any? = if (state is Box) state.value else state

    /** A state kept in a box so it is not mistaken for a marker. */
    class Box(@JvmField val value: Any?)
}
