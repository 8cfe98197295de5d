package ki

/** A provider: hands out one value of the object graph each time it is asked. */
interface b_2<T> {
    fun get(): T
}
