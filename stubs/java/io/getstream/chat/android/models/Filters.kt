// Stand-in for the Stream Chat client's Filters builder, written from this app's calls.
package io.getstream.chat.android.models

/** Builds [FilterObject]s for channel, user and message queries. */
object Filters {
    @JvmStatic
    fun `in`(fieldName: String, values: List<Any?>): FilterObject = InFilterObject(fieldName, values.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any?): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())
}
