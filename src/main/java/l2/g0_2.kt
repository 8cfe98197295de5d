package l2

import androidx.media3.common.q_2

/** The output of one track; d receives the track's format. */
interface g0_2 {
    fun d(format: q_2)
}
