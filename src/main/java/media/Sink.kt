package media

import subtitle.TimedCues

/** Receives the cues a subtitle parser produces. */
fun interface Sink {
    fun accept(cues: TimedCues)
}
