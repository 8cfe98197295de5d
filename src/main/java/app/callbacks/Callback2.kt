package app.callbacks

/** A callback ordered by priority; higher runs first. */
interface Callback2 {
    fun getPriority(): Int
}
