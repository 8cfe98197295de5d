package app.fab

import android.view.ViewGroup

/** The size an extended floating action button takes in one of its states. */
interface ButtonSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
}
