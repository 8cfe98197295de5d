package drawing

import android.graphics.drawable.Drawable

/** Something that shows one drawable at a time; null clears it. */
interface DrawableTarget {
    fun setDrawable(drawable: Drawable?)
}
