package listeners

/** Told about a value; answers the value to pass on. */
interface Listener {
    fun call(p: Any): Any
}
