// Stand-in for the Stream Chat UI's AudioRecordPlayerView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

/**
 * A voice-message player row: play/pause button (a spinner while loading), the elapsed time and
 * a progress bar. The app's AudioPlaybackHandler drives it from the player's state and position.
 */
class AudioRecordPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val button = ImageView(context)
    private val loading = ProgressBar(context)
    private val duration = TextView(context)
    private val progress = SeekBar(context).apply { max = PROGRESS_MAX }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(button)
        addView(loading)
        addView(duration)
        addView(progress, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        d()
    }

    /** Shows [text] ("mm:ss") as the elapsed time. */
    fun c(text: String) {
        duration.text = text
    }

    /** Idle: play button, progress back to the start. */
    fun d() {
        showButton(android.R.drawable.ic_media_play)
        progress.progress = 0
    }

    /** Loading: a spinner in place of the button. */
    fun e() {
        button.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    /** Paused: play button, progress kept. */
    fun i() = showButton(android.R.drawable.ic_media_play)

    /** Playing: pause button. */
    fun j() = showButton(android.R.drawable.ic_media_pause)

    /** Moves the progress bar to [fraction] of the recording (0 to 1). */
    fun k(fraction: Float) {
        progress.progress = (fraction.coerceIn(0f, 1f) * PROGRESS_MAX).toInt()
    }

    private fun showButton(icon: Int) {
        loading.visibility = View.GONE
        button.visibility = View.VISIBLE
        button.setImageResource(icon)
    }

    private companion object {
        const val PROGRESS_MAX = 1000
    }
}
