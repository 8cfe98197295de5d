package fab

import android.view.ViewGroup

/** The size and horizontal padding of a floating action button in one of its states. */
interface SizeSpec {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun createLayoutParams(): ViewGroup.LayoutParams
}
