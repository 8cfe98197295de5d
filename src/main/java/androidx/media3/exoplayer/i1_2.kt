package androidx.media3.exoplayer

import androidx.media3.common.u0_2

/** The timeline of a playlist: its items' timelines (h) one after another. */
class i1_2(@JvmField val h: Array<u0_2>) : u0_2() {
    override fun p(): Boolean = h.all { it.p() }

    override fun g(uid: Any?, period: Period): Period {
        for (timeline in h) {
            if (!timeline.p()) {
                val found = timeline.g(uid, period)
                if (found.uid == uid) return found
            }
        }
        throw IllegalArgumentException("No period with uid $uid")
    }
}
