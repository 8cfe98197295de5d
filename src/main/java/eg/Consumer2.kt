package eg

/** Takes a value and does something with it. */
interface Consumer2 {
    fun accept(value: Any?)
}
