package t1

/** Takes a value and does something with it. */
interface ValueConsumer {
    fun accept(value: Any?)
}
