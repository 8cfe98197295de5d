package app.inject

/** Supplies an instance on request. */
interface Provider {
    fun get(): Any?
}
