package listeners

import android.content.DialogInterface
import login.SocialClickListener

/** Cancel of a progress dialog; kind 2: the forgot-password request of a SocialClickListener. */
class CancelListener(private val target: Any, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            2 -> (target as SocialClickListener).cancel()
            else -> dialog?.dismiss()
        }
    }
}
