package app.graphics

import androidx.core.graphics.Insets

/** Edge insets constants. */
object EdgeInsets {
    @JvmField
    val ZERO: Insets = Insets.NONE
}
