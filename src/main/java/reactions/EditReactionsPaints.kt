/*
 * Holds two anti-aliased fill paints colored from the given style, along with mutable selection,
 * hover and highlight state.
 */
package reactions

import android.graphics.Paint
import eo.EditReactionsViewStyle

class EditReactionsPaints(
    val style: EditReactionsViewStyle,
) {
    var selectedIndex = 0
    var hoveredIndex = 0
    var isHighlighted = false
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@EditReactionsPaints.style.fillColor
        // Inside apply, style means the Paint's own style, so the line above qualifies the view
        // style.
        this.style = Paint.Style.FILL
    }
    val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@EditReactionsPaints.style.accentColor
        this.style = Paint.Style.FILL
    }
}
