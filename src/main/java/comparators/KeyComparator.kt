package comparators

/** Tells whether two cache keys name the same image (0 when they do). */
fun interface KeyComparator {
    fun compare(first: String, second: String): Int
}
