package app.pool

/** A reusable key/value holder handed back to its pool once cleared. */
class PooledItem {
    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null
}
