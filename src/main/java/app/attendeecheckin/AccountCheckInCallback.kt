package app.attendeecheckin

import android.content.Intent
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import permissions.PermissionCallback

/**
 * Camera-permission work of an exhibitor's check-in button: once the camera may be used, the
 * check-in scanner opens for the account under the check-in rule.
 */
class AccountCheckInCallback(
    val activity: BaseActivity,
    val accountID: String?,
    val checkInRule: String?
) : PermissionCallback {

    override fun onActionClicked() {
        val intent = Intent(activity, CheckInScannerActivity::class.java)
        intent.putExtra("accountId", accountID)
        intent.putExtra("checkInRule", checkInRule)
        activity.startActivity(intent)
    }

    override fun runAction() {
        Toast.makeText(activity, "The camera permission is needed to scan check ins", Toast.LENGTH_LONG).show()
    }

    override fun getRequestCode(): Int = REQUEST_CODE

    private companion object {
        const val REQUEST_CODE = 4201
    }
}
