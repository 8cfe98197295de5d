package app.views

import android.widget.ImageView
import java.lang.ref.WeakReference

/** Tag of a loaded image view, holding the view weakly so the tag does not keep it alive. */
class WeakClickHolder(view: ImageView) {
    private val ref = WeakReference(view)

    fun get(): ImageView? = ref.get()
}
