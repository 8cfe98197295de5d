/*
 * Tints a drawable with a single colour through DrawableCompat.
 */
package m0

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Drawable tinting. */
object a_2 {
    @JvmStatic
    fun g(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
}
