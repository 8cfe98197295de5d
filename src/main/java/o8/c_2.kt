package o8

import android.view.View
import android.view.ViewGroup

/** View-tree helper: takes a row's view out of its list. */
object c_2 {
    /** Removes [child] from [parent]; nothing happens when there is no such child (null). */
    @JvmStatic
    fun a(parent: ViewGroup, child: View?) {
        if (child != null) parent.removeView(child)
    }
}
