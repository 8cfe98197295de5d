package media

/** Checks on parsed media data. */
object Checks {
    /** Throws IllegalStateException with [message] when the data breaks [condition]. */
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
