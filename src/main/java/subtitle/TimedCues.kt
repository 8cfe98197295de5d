package subtitle

import cues.Cue

/** Cues shown together from [startTimeUs] for [durationUs] (both unset = whole stream). */
class TimedCues(@JvmField val startTimeUs: Long, @JvmField val durationUs: Long, cues: List<Cue>) {
    @JvmField
    val cues: List<Cue> = ArrayList(cues)
}
