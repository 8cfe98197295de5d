package r1

import android.content.Context
import android.widget.Toast

object Util {
    /** Shows message briefly at the bottom of the screen. */
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
