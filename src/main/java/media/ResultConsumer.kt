package media

import subtitle.TimedCues

/** Receives the cues a subtitle parser produces. */
fun interface ResultConsumer {
    fun accept(cues: TimedCues)
}
