package app.toast

import android.content.Context
import android.widget.Toast

/** Short messages shown to the user. */
object ChannelAction {
    /** Shows message as a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows message to the user as a short toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String?) = showToast(context, message)
}
