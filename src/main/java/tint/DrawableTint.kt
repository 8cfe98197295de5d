package tint

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a drawable on every API level. */
object DrawableTint {
    @JvmStatic
    fun setTint(drawable: Drawable, @ColorInt color: Int) {
        DrawableCompat.setTint(drawable, color)
    }
}
