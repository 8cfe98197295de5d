package io.getstream.chat.android.ui.feature.gallery.internal

import android.view.View
import app.actions.ClickDispatcher

/**
 * A gallery video page: [b] its views (j the video, playButton the play overlay); the play
 * overlay's click starts the video and [i] hides the overlay while it plays.
 */
class g_2(@JvmField var b: Binding?) {

    class Binding(@JvmField val j: View, @JvmField val playButton: View)

    init {
        b?.playButton?.setOnClickListener(ClickDispatcher(this, 29))
    }

    fun i(playing: Boolean) {
        b?.playButton?.visibility = if (playing) View.GONE else View.VISIBLE
    }
}
