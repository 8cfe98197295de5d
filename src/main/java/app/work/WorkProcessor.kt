package app.work

/** Runs work and tells executionListeners, under lock, when each piece has run. */
class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val executionListeners = ArrayList<ExecutionListener>()
}
