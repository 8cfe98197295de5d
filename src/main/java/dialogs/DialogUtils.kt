package dialogs

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.velnevio.mydefaultpname.EventScribeApplication

/**
 * Messages shown to the user from any thread.
 */
object DialogUtils {

    /** Shows an error message briefly on the main thread. */
    @JvmStatic
    fun showError(message: String?) {
        if (message.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(EventScribeApplication.getAppContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /** dp density-independent pixels in screen pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        Math.round(dp * EventScribeApplication.getAppContext().resources.displayMetrics.density)

    /** Shows message in a dialog with the given title (none when null) and an OK button. */
    @JvmStatic
    fun showMessage(context: android.content.Context, title: String?, message: String?) {
        val builder = android.app.AlertDialog.Builder(context)
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Writes a status message to the log. */
    @JvmStatic
    fun log(message: String?) {
        android.util.Log.i("DialogUtils", message ?: "")
    }
}
