package webvtt

import android.text.Layout
import text.CueBuilder

/**
 * A WebVTT cue's settings as read: text alignment (1 start, 2 center, 3 end, 4 left, 5 right),
 * line (a number of lines or a fraction), position and size (fractions of the width).
 */
class CueDraft {
    var text: CharSequence? = null
    var textAlignment = ALIGN_CENTER
    var line = UNSET
    var lineIsFraction = false
    var lineAnchor = Int.MIN_VALUE
    var position = UNSET
    var positionAnchor = Int.MIN_VALUE
    var size = 1.0f
    var verticalType = Int.MIN_VALUE

    fun toBuilder(): CueBuilder {
        val builder = CueBuilder()
        builder.text = text
        builder.textAlignment = when (textAlignment) {
            ALIGN_START, ALIGN_LEFT -> Layout.Alignment.ALIGN_NORMAL
            ALIGN_END, ALIGN_RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        if (line != UNSET) {
            builder.line = line
            builder.lineType = if (lineIsFraction) LINE_TYPE_FRACTION else LINE_TYPE_NUMBER
        }
        builder.lineAnchor = lineAnchor
        // Without a position the cue sits at the edge its alignment names, or in the middle.
        builder.position = if (position != UNSET) position else when (textAlignment) {
            ALIGN_LEFT -> 0f
            ALIGN_RIGHT -> 1f
            else -> 0.5f
        }
        builder.positionAnchor = if (positionAnchor != Int.MIN_VALUE) positionAnchor else when (textAlignment) {
            ALIGN_LEFT, ALIGN_START -> ANCHOR_START
            ALIGN_RIGHT, ALIGN_END -> ANCHOR_END
            else -> ANCHOR_MIDDLE
        }
        builder.size = size
        builder.verticalType = verticalType
        return builder
    }

    companion object {
        const val UNSET = -3.4028235E38f
        const val ALIGN_START = 1
        const val ALIGN_CENTER = 2
        const val ALIGN_END = 3
        const val ALIGN_LEFT = 4
        const val ALIGN_RIGHT = 5
        const val LINE_TYPE_FRACTION = 0
        const val LINE_TYPE_NUMBER = 1
        const val ANCHOR_START = 0
        const val ANCHOR_MIDDLE = 1
        const val ANCHOR_END = 2
    }
}
