/*
 * Leaves a gap of headerHeight pixels above each child whose adapter position starts a section,
 * then paints a light grey bar with the bold black title into that gap. getItemOffsets makes the
 * gap and onDraw fills it, and both find the title through titleAt.
 */
package sectionindex

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section header of [headerHeight] pixels above every list position that starts a
 * section; [sections] maps each header title to the position its section starts at.
 */
class SectionHeaderDecoration(private val headerHeight: Int) : RecyclerView.ItemDecoration() {

    var sections: MutableMap<String, Int> = mutableMapOf()

    private val background = Paint().apply { color = Color.LTGRAY }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = headerHeight * 0.5f
        isFakeBoldText = true
    }

    /**
     * Scans every entry on each call. When two titles map to the same position, the first one in
     * the map's iteration order is used.
     */
    private fun titleAt(position: Int): String? = sections.entries.firstOrNull { it.value == position }?.key

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position != RecyclerView.NO_POSITION && titleAt(position) != null) headerHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val title = titleAt(parent.getChildAdapterPosition(child)) ?: continue
            val top = (child.top - headerHeight).toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), background)
            // With headerHeight 100, the title is 50 px tall, inset 30 px from the left padding,
            // with its baseline 70 px below the top of the bar.
            c.drawText(title, parent.paddingLeft + headerHeight * 0.3f, top + headerHeight * 0.7f, text)
        }
    }
}
