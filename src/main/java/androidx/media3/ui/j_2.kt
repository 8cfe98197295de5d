package androidx.media3.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher

/**
 * A row of the player controls' settings menu ([O] the controls): row 0 opens the playback speed
 * list, row 1 the audio track list, any other row closes the menu.
 */
class j_2(itemView: View, @JvmField val O: PlayerControlView) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(ClickDispatcher(this, 13))
    }

    /** The row's position in the menu. */
    fun c(): Int = bindingAdapterPosition
}
