package permissions

import android.content.Intent
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The camera-permission work of the lead menu's scanner button (kind 0): once the camera may be
 * used, the lead scanner opens (leadscanner.LeadScannerActivity, started by name); a refusal is
 * told to the user.
 */
class ScannerPermissionCallback(val activity: BaseActivity, val kind: Int) : PermissionCallback {

    override fun onActionClicked() {
        val intent = Intent()
        intent.setClassName(activity, LEAD_SCANNER)
        activity.startActivity(intent)
    }

    override fun runAction() {
        Toast.makeText(activity, "The camera permission is needed to scan leads", Toast.LENGTH_LONG).show()
    }

    override fun getRequestCode(): Int = REQUEST_CODE + kind

    private companion object {
        const val LEAD_SCANNER = "com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity"
        const val REQUEST_CODE = 4100
    }
}
