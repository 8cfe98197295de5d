package mediautil

/** Takes values one at a time. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}
