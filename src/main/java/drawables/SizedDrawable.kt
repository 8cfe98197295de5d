package drawables

import android.graphics.drawable.Drawable

/** A drawable drawn at its own intrinsic size. */
abstract class SizedDrawable : Drawable() {
    val width: Int get() = intrinsicWidth
    val height: Int get() = intrinsicHeight
}
