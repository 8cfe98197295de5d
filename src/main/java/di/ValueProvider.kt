package di

/** Gives a value each time it is asked. */
interface ValueProvider {
    fun provide(): Any?
}
