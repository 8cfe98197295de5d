package androidx.media3.exoplayer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs once a list has laid out. Kind 5 briefly shows the row at position pressed, so a message
 * jumped to stands out.
 */
class g0_2(private val view: View, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 5) return
        val row = (view as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView ?: return
        row.isPressed = true
        row.postDelayed({ row.isPressed = false }, 600L)
    }
}
