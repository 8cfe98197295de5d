package xp

/** A call that failed; a is why. */
class e_2(@JvmField val a: Throwable) : g_2()
