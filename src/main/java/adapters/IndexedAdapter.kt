package adapters

/** A list adapter with a side index: the longest index entry, in characters, sizes the index. */
interface IndexedAdapter {
    val maxIndexLength: Int
}
