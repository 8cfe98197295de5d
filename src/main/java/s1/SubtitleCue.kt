package s1

import android.graphics.Bitmap
import android.text.Layout

/**
 * One subtitle cue: text (possibly with spans) or a bitmap, with its placement on screen.
 * -Float.MAX_VALUE and Int.MIN_VALUE mark unset dimensions and types. The FIELD_ keys name its
 * values in a Bundle (base-36 indices, as the media library writes cues).
 */
class SubtitleCue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Layout.Alignment?,
    @JvmField val multiRowAlignment: Layout.Alignment?,
    @JvmField val bitmap: Bitmap?,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val size: Float,
    @JvmField val bitmapHeight: Float,
    @JvmField val windowColorSet: Boolean,
    @JvmField val windowColor: Int,
    @JvmField val verticalType: Int,
    @JvmField val shearDegrees: Float,
) {
    companion object {
        const val FIELD_TEXT = "0"
        const val FIELD_TEXT_ALIGNMENT = "1"
        const val FIELD_MULTI_ROW_ALIGNMENT = "2"
        const val FIELD_BITMAP_PARCELABLE = "3"
        const val FIELD_LINE = "4"
        const val FIELD_LINE_TYPE = "5"
        const val FIELD_LINE_ANCHOR = "6"
        const val FIELD_POSITION = "7"
        const val FIELD_POSITION_ANCHOR = "8"
        const val FIELD_TEXT_SIZE_TYPE = "9"
        const val FIELD_TEXT_SIZE = "a"
        const val FIELD_SIZE = "b"
        const val FIELD_BITMAP_HEIGHT = "c"
        const val FIELD_WINDOW_COLOR = "d"
        const val FIELD_WINDOW_COLOR_SET = "e"
        const val FIELD_VERTICAL_TYPE = "f"
        const val FIELD_SHEAR_DEGREES = "g"
        const val FIELD_CUSTOM_SPANS = "h"
        const val FIELD_BITMAP_BYTES = "i"
    }
}
