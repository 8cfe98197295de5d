package text

import android.text.Layout
import cues.Cue

/** Collects a text cue's content and layout, then builds it. Unset values stay Float.MIN_VALUE / Int.MIN_VALUE. */
class CueBuilder {
    var text: CharSequence? = null
    var textAlignment: Layout.Alignment? = null
    var line: Float = -3.4028235E38f
    var lineType: Int = Int.MIN_VALUE
    var lineAnchor: Int = Int.MIN_VALUE
    var position: Float = -3.4028235E38f
    var positionAnchor: Int = Int.MIN_VALUE
    var size: Float = -3.4028235E38f
    var verticalType: Int = Int.MIN_VALUE

    fun build(): Cue = Cue(
        text, textAlignment, null, null, line, lineType, lineAnchor, position, positionAnchor,
        Int.MIN_VALUE, -3.4028235E38f, size, -3.4028235E38f, false, -16777216, verticalType, 0f
    )
}
