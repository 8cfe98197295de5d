package xp

/** A call that succeeded. */
class f_2 : g_2()
