package pools

/** Makes a new object for a pool. */
interface Callback2 {
    fun create(): Any
}
