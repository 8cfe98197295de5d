// Stand-in for the Stream Chat client's FilterObject, written from this app's calls.
package io.getstream.chat.android.models

/**
 * A query condition over named fields. A field whose value is a collection (such as a channel's
 * "members") matches when any of its elements matches.
 */
sealed class FilterObject {
    /** Tests the condition against [fields], the values of one record by field name. */
    abstract fun matches(fields: Map<String, Any?>): Boolean

    protected fun valuesOf(fields: Map<String, Any?>, name: String): Collection<Any?> =
        when (val v = fields[name]) {
            is Collection<*> -> v
            else -> listOf(v)
        }
}

data class InFilterObject(val fieldName: String, val values: Set<Any?>) : FilterObject() {
    override fun matches(fields: Map<String, Any?>): Boolean = valuesOf(fields, fieldName).any { it in values }
}

data class EqualsFilterObject(val fieldName: String, val value: Any?) : FilterObject() {
    override fun matches(fields: Map<String, Any?>): Boolean = value in valuesOf(fields, fieldName)
}

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject() {
    override fun matches(fields: Map<String, Any?>): Boolean = filterObjects.all { it.matches(fields) }
}
