/*
 * attachTo wires the list in two ways: a touch listener feeds every event to a GestureDetector,
 * and an ItemTouchHelper handles the left swipe. onSwiped remembers the swiped row, puts a single
 * entry for it in items, and asks the adapter to redraw the row that was open before. onChildDraw
 * limits how far the row slides, paints the red delete area with its label and copies the drawn
 * area into that entry's bounds. The touch listener then uses those bounds to take taps away from
 * the row.
 */
package chatswipe

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.actionbar.fragments.MultiGestureListener
import com.velnevio.mydefaultpname.chat.ChatListActivity
import com.velnevio.mydefaultpname.chat.ChatListAdapter
import com.velnevio.mydefaultpname.chat.ChatListItem
import com.velnevio.mydefaultpname.chat.utils.RecoverQueue

/**
 * The chat list's swipe to delete: a row swiped to the left stays open over its delete area, which
 * [items] holds with its bounds once drawn; a tap there asks whether to delete the chat
 * (MultiGestureListener kind 4). Swiping another row closes the open one.
 */
class ChatManager(private val activity: ChatListActivity, private val adapter: ChatListAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    @JvmField
    val items = ArrayList<ChatSelectionItem>()

    /**
     * -1 means no row has been swiped yet.
     */
    private var swipedPosition = -1
    private val recoverQueue = RecoverQueue()
    /**
     * This is 96 dp in pixels, so at density 2.0 it is 192 px.
     */
    private val deleteWidth = 96 * activity.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Lets [list]'s rows be swiped open, and taps reach the open delete area before the row. */
    fun attachTo(list: RecyclerView) {
        val detector = GestureDetector(activity, MultiGestureListener(this, 4))
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                // Returning true for a touch inside an open delete area takes that gesture from
                // the row and the other listeners. The detector has already seen the event.
                // Touches anywhere else return false and pass through.
                return items.any { it.bounds?.contains(e.x, e.y) == true }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                detector.onTouchEvent(e)
            }
        })
        // The helper's own touch listener is added after the one above, so taps that the first
        // listener intercepts never start a swipe.
        ItemTouchHelper(this).attachToRecyclerView(list)
    }

    /**
     * The drag directions are 0, so rows are never reordered.
     */
    override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        val position = holder.bindingAdapterPosition
        // Example: if row 2 is open and row 5 is swiped, position 2 is queued, and the drain below
        // calls notifyItemChanged(2) so row 2 is drawn closed again.
        if (swipedPosition >= 0 && swipedPosition != position) recoverQueue.add(swipedPosition)
        swipedPosition = position
        items.clear()
        items.add(ChatSelectionItem(ChatListItem(activity, adapter), position).also {
            val row = holder.itemView
            // These first bounds come from the row's layout edges; onChildDraw replaces them with
            // the area it actually paints.
            it.bounds = RectF(row.right - deleteWidth, row.top.toFloat(), row.right.toFloat(), row.bottom.toFloat())
        })
        // The loop empties the queue, redrawing each queued position once.
        while (recoverQueue.isNotEmpty()) adapter.notifyItemChanged(recoverQueue.poll()!!)
    }

    override fun onChildDraw(c: Canvas, rv: RecyclerView, holder: RecyclerView.ViewHolder, dX: Float, dY: Float, state: Int, active: Boolean) {
        var shift = dX
        // Only left swipes (negative dX) are painted; a right swipe or dX of 0 is passed on
        // unchanged.
        if (dX < 0) {
            val row = holder.itemView
            // Example: dX -300 with deleteWidth 192 gives shift -192, so the row stops with
            // exactly the delete area showing.
            shift = maxOf(dX, -deleteWidth)
            val area = RectF(row.right + shift, row.top.toFloat(), row.right.toFloat(), row.bottom.toFloat())
            paint.color = Color.rgb(198, 40, 40)
            c.drawRect(area, paint)
            paint.color = Color.WHITE
            paint.textSize = 14 * activity.resources.displayMetrics.scaledDensity
            paint.textAlign = Paint.Align.CENTER
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the label vertically in the area.
            c.drawText(activity.getString(R.string.string_delete), area.centerX(), area.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
            // Only the entry whose adapterPosition matches this row gets the new area; while a row
            // is still being dragged, an entry for another row keeps its bounds.
            items.filter { it.adapterPosition == holder.bindingAdapterPosition }.forEach { it.bounds = area }
        }
        // Passing shift instead of dX is what stops the row sliding past deleteWidth.
        super.onChildDraw(c, rv, holder, shift, dY, state, active)
    }
}
