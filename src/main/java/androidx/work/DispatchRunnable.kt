package androidx.work

import android.app.Activity
import android.util.Log
import android.widget.Toast
import app.dispatch3.TaggedDispatcher
import com.nostra13.universalimageloader.core.assist.FailReason
import com.velnevio.microscopy.R

/**
 * A job posted to the UI thread, chosen by [kind]. Kind 20 reports a failed slide download: the
 * failure's cause is logged and the downloading screen (the dispatcher's target) shows a toast.
 * [marker] is not used.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val marker: Boolean,
) : Runnable {

    override fun run() {
        when (kind) {
            20 -> {
                val cause = (payload as FailReason?)?.cause
                if (cause?.localizedMessage != null) {
                    Log.d("SLIDEDOWNLOADFAIL:", cause.localizedMessage!!)
                }
                val screen = (target as TaggedDispatcher).target as Activity
                Toast.makeText(screen, R.string.slide_download_failed, Toast.LENGTH_LONG).show()
            }
            else -> throw IllegalStateException("No job for kind $kind")
        }
    }
}
