package w4

/** Marks a future as cancelled: whether the running work was interrupted, and the cause. */
class a_2(@JvmField val a: Boolean, @JvmField val b: Throwable?)
