package components

import android.view.View

/** The size of a floating action button as it measures itself. */
class FabSizeProvider(@JvmField val button: View) {
    fun getWidth(): Int = button.measuredWidth
}
