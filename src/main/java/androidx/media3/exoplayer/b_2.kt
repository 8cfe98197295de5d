package androidx.media3.exoplayer

/**
 * A holder of several parts picked by its users: a flag (b) and three parts (c, e, f); e.g. a
 * context (c) and the receiver registered on it (e), or crash-report keys (c), the pending write
 * (e) and the session owner (f), with b choosing the internal keys file.
 */
class b_2(
    @JvmField var b: Boolean = false,
    @JvmField var c: Any? = null,
    @JvmField var e: Any? = null,
    @JvmField var f: Any? = null,
)
