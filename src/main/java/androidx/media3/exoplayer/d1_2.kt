package androidx.media3.exoplayer

import androidx.media3.common.u0_2

/**
 * What the player plays: the timeline (a), the playing period (b), the requested content
 * position (d) and the position (s), in microseconds.
 */
class d1_2(@JvmField val a: u0_2, @JvmField val b: PeriodKey, @JvmField val d: Long, @JvmField val s: Long) {
    /** A period of the timeline: its uid (a) and, for an ad, its ad group (b() tells whether it is one). */
    data class PeriodKey(@JvmField val a: Any?, val adGroupIndex: Int = -1) {
        fun b(): Boolean = adGroupIndex != -1
    }
}
