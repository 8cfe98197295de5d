package androidx.media3.common

/** A timeline of periods; p() tells whether it has none. */
abstract class u0_2 {
    /** A period of a timeline: its uid and where it starts in its window (e, in microseconds). */
    class Period {
        @JvmField
        var uid: Any? = null

        @JvmField
        var e: Long = 0L
    }

    abstract fun p(): Boolean

    /** Fills [period] with the period of [uid] and returns it. */
    abstract fun g(uid: Any?, period: Period): Period
}
