package longpress

import android.view.View
import java.lang.ref.WeakReference

/** A view held weakly with the long-click listener its gesture detector reports long presses to. */
class WeakClickHolder(view: View, @JvmField var longClickListener: View.OnLongClickListener?) {
    @JvmField
    val viewRef = WeakReference(view)
}
