package engine

/** A reference to a loaded resource. */
interface ResourceReference {
    fun get(): Any
}
