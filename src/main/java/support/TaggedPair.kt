package support

import di.ValueProvider

/** Provides the values of [first] and [second] together, as a Pair; [tag] names the pairing. */
class TaggedPair(@JvmField val tag: Int, private val first: ValueProvider, private val second: ValueProvider) :
    ValueProvider {
    override fun provide(): Any? = Pair(first.provide(), second.provide())
}
