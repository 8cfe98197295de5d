package widgets

import android.app.ProgressDialog
import android.content.Context

/** A modal spinner with a message, shown while a list loads. */
class LoadingDialog(context: Context?, message: String?) : ProgressDialog(context) {
    init {
        setMessage(message)
        isIndeterminate = true
        setCancelable(false)
    }
}
