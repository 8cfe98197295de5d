package alerts

import android.content.Context
import android.widget.Toast

/** Shows a short message to the user; it stays on screen after the showing screen closes. */
object AlertHelper {
    @JvmStatic
    fun show(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }

    /** The same short message, as the feed screen reports a failed download. */
    @JvmStatic
    fun showMessage(context: Context, message: String?) = show(context, message)
}
