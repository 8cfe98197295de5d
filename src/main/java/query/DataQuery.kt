package query

/** A stored query: get() runs it and returns the rows. */
interface DataQuery {
    fun get(): Any?
}
