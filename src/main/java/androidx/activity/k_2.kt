package androidx.activity

/** Holds an action to run once (c); it is cleared after it ran. */
class k_2(@JvmField var c: Runnable?)
