package items

/** Hands out the rows a list shows. */
interface ItemsProvider {
    fun getItems(): List<*>
}
