package dialogs

import android.app.AlertDialog
import android.content.Context

/** Shows a plain message dialog with an OK button. */
object ChannelAction {
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
