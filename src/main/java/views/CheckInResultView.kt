/*
 * Lays out a check-in result as a vertical stack of two centered lines, a larger title over a
 * message. Only bind reads checkInPostResponse, so assign it before calling bind for the server's
 * text to show; bind can be called again to redraw.
 */
package views

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity

/** Body of the check-in result dialog: the server's title and message, green or red by outcome. */
class CheckInResultView(context: Context) : LinearLayout(context) {
    var activity: CheckInScannerActivity? = null
    var checkInPostResponse: CheckInPostResponse? = null
    var configInfo: ConfigInfo? = null

    private val titleView = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    private val messageView = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        setPadding(32, 32, 32, 32)
        addView(titleView)
        addView(messageView)
    }

    /** Shows the response; success in green, failure in red. */
    fun bind(success: Boolean) {
        val response = checkInPostResponse
        // A missing response or title falls back to a fixed text chosen by success, and the color
        // follows success even when the server supplied a title.
        titleView.text = response?.title ?: if (success) "Checked In" else "Not Checked In"
        titleView.setTextColor(if (success) Color.rgb(0, 128, 0) else Color.RED)
        messageView.text = response?.msg.orEmpty()
    }
}
