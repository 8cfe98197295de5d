package registry

/** A registered decoder: the data class it reads and the resource class it makes. */
class ClassEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
