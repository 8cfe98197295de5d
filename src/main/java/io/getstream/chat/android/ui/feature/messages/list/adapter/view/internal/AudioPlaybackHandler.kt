/*
 * Passes one callback value to an AudioRecordPlayerView, and kindInt, fixed at construction,
 * decides how that value is read. When kindInt is STATE, the value is cast to AudioState and each
 * state leads to one view call. Otherwise it is cast to d_2, and its a field becomes a
 * minutes:seconds string that is passed to the view along with b.
 */
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import io.getstream.chat.android.client.audio.AudioState
import io.getstream.chat.android.client.audio.d_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A state or position change handler that is used by the [AudioRecordPlayerView].
 *
 * @property view View to update.
 * @property kindInt Int representation of handler type.
 */
class AudioPlaybackHandler(private val view: AudioRecordPlayerView, private val kindInt: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kindInt) {
            STATE -> {
                when (p1 as AudioState) {
                    AudioState.LOADING -> view.e()
                    AudioState.PAUSE -> view.i()
                    AudioState.UNSET,
                    AudioState.IDLE,
                    -> view.d()
                    AudioState.PLAYING -> view.j()
                }
            }
            else -> {
                val progress = (p1 as d_2)
                // Whole minutes are taken modulo 60, so hours drop out: 3,725,000 ms is 62
                // minutes, which shows as 02.
                val minutes = progress.a.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes
                    .rem(MINUTES_IN_HOUR)
                    .toString()
                    .padStart(2, '0')
                val seconds = progress.a.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                    .rem(SECONDS_IN_MINUTE)
                    .toString()
                    .padStart(2, '0')
                // For 3,725,000 ms this passes "02:05".
                view.c("$minutes:$seconds")
                view.k(progress.b)
            }
        }
    }

    private companion object {
        /**
         * Any kindInt other than 2 takes the progress branch.
         */
        const val STATE: Int = 2

        const val MINUTES_IN_HOUR: Long = 60

        const val SECONDS_IN_MINUTE: Long = 60
    }
}
