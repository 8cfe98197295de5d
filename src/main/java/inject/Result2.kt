package inject

/** Provides a value on demand. */
fun interface Result2<T> {
    fun get(): T
}
