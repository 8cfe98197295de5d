package g

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Alert dialog builder whose parameters the callers may also set directly through [a]
 * (for example the message, a.f).
 */
class k_2(context: Context) : AlertDialog.Builder(context) {

    /** Dialog parameters set field by field; applied when the dialog is created. */
    class Params {
        /** The message. */
        @JvmField var f: CharSequence? = null
    }

    @JvmField val a = Params()

    override fun setTitle(title: CharSequence?): k_2 {
        super.setTitle(title)
        return this
    }

    override fun create(): AlertDialog {
        a.f?.let { super.setMessage(it) }
        return super.create()
    }
}
