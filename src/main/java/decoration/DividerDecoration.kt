/*
 * getItemOffsets reserves the drawable's intrinsic height below each row except the last, and
 * onDraw paints the drawable into that gap across the list's padded width. With no drawable set,
 * neither method does anything.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws drawable as a line under every row of a vertical list but the last. */
class DividerDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    var drawable: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, last is 4, so rows 0 to 3 get the gap. Row 4 and views with no adapter
        // position (-1) get none.
        if (position in 0 until last) {
            outRect.bottom = d.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin, which places the line in the space
            // getItemOffsets reserved.
            val top = child.bottom + params.bottomMargin
            d.setBounds(left, top, right, top + d.intrinsicHeight)
            d.draw(canvas)
        }
    }
}
