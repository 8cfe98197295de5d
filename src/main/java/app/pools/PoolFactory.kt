package app.pools

/** Makes a new instance for a pool. */
interface PoolFactory {
    fun create(): Any?
}
