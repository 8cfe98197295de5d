package containers

/** A growable list of items, made for a pool. */
class ItemContainer {
    @JvmField
    val items = ArrayList<Any?>()
}
