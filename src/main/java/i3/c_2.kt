package i3

/** A subtitle made of the results a parser produced, in order. */
class c_2(@JvmField val a: List<Any?>)
