package app.checkin

import android.content.Intent
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import permissions.PermissionCallback

/**
 * Camera-permission work of a presentation's attendee check-in button: once the camera may be
 * used, the check-in scanner opens for the presentation (its harvester id) under the check-in rule.
 */
class CheckInScanCallback(
    val activity: BaseActivity,
    val harvesterId: String?,
    val checkInRule: String?
) : PermissionCallback {

    override fun onActionClicked() {
        val intent = Intent(activity, CheckInScannerActivity::class.java)
        intent.putExtra("presentationID", harvesterId)
        intent.putExtra("checkInRule", checkInRule)
        activity.startActivity(intent)
    }

    override fun runAction() {
        Toast.makeText(activity, "The camera permission is needed to scan check ins", Toast.LENGTH_LONG).show()
    }

    override fun getRequestCode(): Int = REQUEST_CODE

    private companion object {
        const val REQUEST_CODE = 4200
    }
}
