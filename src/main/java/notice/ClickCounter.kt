package notice

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * The main-thread handler that shows and hides notice views: message 0 shows the view in obj,
 * message 1 hides it (arg1 says why).
 */
object ClickCounter {
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            0 -> {
                (message.obj as? View)?.visibility = View.VISIBLE
                true
            }
            1 -> {
                (message.obj as? View)?.visibility = View.GONE
                true
            }
            else -> false
        }
    }
}
