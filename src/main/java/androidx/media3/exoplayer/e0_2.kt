package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.u0_2
import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2

/**
 * The player as its internal updates see it: its context (h) and stream volume (T); the pending
 * operation count (U), a pending discontinuity (W) and its reason (V); the playback info (m0); the
 * masked window index (n0) and position (o0); the playlist items (x) and a scratch period (w).
 */
class e0_2(@JvmField val h: Context, @JvmField val T: b_2, @JvmField var m0: d1_2) {
    @JvmField
    var U = 0

    @JvmField
    var V = 0

    @JvmField
    var W = false

    @JvmField
    var n0 = -1

    @JvmField
    var o0 = 0L

    @JvmField
    val x = ArrayList<d0_2>()

    @JvmField
    val w = u0_2.Period()

    /** The last discontinuity reported: whether there was one, its reason and position (ms). */
    @JvmField
    var lastDiscontinuity: Triple<Boolean, Int, Long>? = null

    /** Takes [info] as the playback info, recording the discontinuity it came with. */
    fun b0(
        info: d1_2,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionMs: Long,
        mediaItemTransitionReason: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        m0 = info
        if (positionDiscontinuity) {
            lastDiscontinuity = Triple(true, discontinuityReason, discontinuityPositionMs)
        }
    }
}
