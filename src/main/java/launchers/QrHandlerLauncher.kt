package launchers

import android.app.Activity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler
import com.velnevio.mydefaultpname.qrcodes.QrCodeListener

/**
 * Hands a scanned code to a QR handler: kind 0 to [QrCodeHandler.handleQrCode], kind 1 to
 * [QrCodeHandler.handleBoothUrl], any other kind to [QrCodeListener.onScanned]. Without a loaded
 * event nothing is handed on.
 */
class QrHandlerLauncher(private val handler: Any, private val kind: Int) : ScanLauncher {
    override fun launch(activity: Activity, text: String, conference: Conference?) {
        val event = conference ?: return
        when (kind) {
            0 -> (handler as QrCodeHandler).handleQrCode(activity, text, event)
            1 -> (handler as QrCodeHandler).handleBoothUrl(activity, text, event)
            else -> (handler as QrCodeListener).onScanned(activity, text, event)
        }
    }
}
