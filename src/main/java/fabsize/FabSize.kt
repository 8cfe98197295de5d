package fabsize

import android.view.ViewGroup

/** The size an extended floating action button takes when it is extended. */
interface FabSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
}
