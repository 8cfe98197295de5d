package alerts

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

/** Short user messages: a toast, or a dialog the user closes. */
object ChannelAction {
    @JvmStatic
    fun toast(context: Context, message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
