package layout

import android.view.View
import android.view.ViewGroup

/**
 * A bar shown briefly over the bottom of the screen. The window's system insets are kept in
 * [bottomInset], [leftInset] and [rightInset] and added to the bar's own margins by updateMargins.
 */
class TransientBar(@JvmField val view: View) {
    @JvmField
    var bottomInset = 0

    @JvmField
    var leftInset = 0

    @JvmField
    var rightInset = 0

    /** The margins the bar's layout gave it, before any inset was added. */
    private val baseMargins: IntArray? = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        intArrayOf(it.leftMargin, it.bottomMargin, it.rightMargin)
    }

    /** Sets the bar's margins to its own margins plus the insets; a bar without margins is left as is. */
    fun updateMargins() {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val base = baseMargins ?: return
        params.leftMargin = base[0] + leftInset
        params.bottomMargin = base[1] + bottomInset
        params.rightMargin = base[2] + rightInset
        view.requestLayout()
    }
}
