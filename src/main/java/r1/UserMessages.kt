package r1

import android.content.Context
import android.widget.Toast

/** Short messages shown to the user. */
object UserMessages {
    @JvmStatic
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
