package callbacks

/** An action run later. */
fun interface Action {
    fun invoke()
}
