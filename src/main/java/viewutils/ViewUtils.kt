package viewutils

import android.view.View

/** Sets the view's layout width in pixels. */
fun setViewWidth(width: Int, view: View) {
    val params = view.layoutParams
    params.width = width
    view.layoutParams = params
}
