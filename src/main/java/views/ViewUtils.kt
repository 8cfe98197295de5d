package views

import android.view.View

object ViewUtils {
    /** Gives [view] the height [height] in pixels. */
    @JvmStatic
    fun setHeight(height: Int, view: View?) {
        if (view == null) return
        val params = view.layoutParams
        if (params != null) {
            params.height = height
            view.layoutParams = params
        }
    }

    /** Collapses [view] to no width and no height. */
    @JvmStatic
    fun setZeroSize(view: View?) {
        if (view == null) return
        val params = view.layoutParams
        if (params != null) {
            params.width = 0
            params.height = 0
            view.layoutParams = params
        }
    }

    /** Gives [view] the width [width] in pixels. */
    @JvmStatic
    fun setWidth(width: Int, view: View?) {
        if (view == null) return
        val params = view.layoutParams
        if (params != null) {
            params.width = width
            view.layoutParams = params
        }
    }
}
