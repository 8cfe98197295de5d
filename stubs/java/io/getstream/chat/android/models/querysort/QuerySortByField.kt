// Stand-in for the Stream Chat client's QuerySortByField, written from this app's calls.
package io.getstream.chat.android.models.querysort

/** A sort over named fields, applied in the order they were added. */
class QuerySortByField<T : Any> {
    private val fields = ArrayList<Pair<String, Boolean>>()

    fun asc(fieldName: String): QuerySortByField<T> = apply { fields.add(fieldName to true) }

    fun desc(fieldName: String): QuerySortByField<T> = apply { fields.add(fieldName to false) }

    /** Orders records by the fields, reading each record's field values through [valueOf]; nulls sort first. */
    fun toComparator(valueOf: (T, String) -> Comparable<*>?): Comparator<T> = Comparator { a, b ->
        for ((name, ascending) in fields) {
            val c = compareValues(valueOf(a, name), valueOf(b, name))
            if (c != 0) return@Comparator if (ascending) c else -c
        }
        0
    }

    companion object {
        @JvmStatic
        fun <T : Any> ascByName(fieldName: String): QuerySortByField<T> = QuerySortByField<T>().asc(fieldName)

        @JvmStatic
        fun <T : Any> descByName(fieldName: String): QuerySortByField<T> = QuerySortByField<T>().desc(fieldName)
    }
}
