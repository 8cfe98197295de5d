package androidx.fragment.app

/** One diff run: the old list [e], the new list [f] and the differ [j] whose comparator is used. */
class b2_2(@JvmField val e: List<Any?>, @JvmField val f: List<Any?>, @JvmField val j: Any?)
