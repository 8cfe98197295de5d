package app.scan

import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import permissions.PermissionCallback
import permissions.ScannerPermissionCallback

/**
 * Camera-permission work of an item's scan button (kind 1: an exhibitor's lead scan): once the
 * camera may be used, the lead scanner opens from the clicked view's screen.
 */
class ScanPermissionAction(val kind: Int, val owner: Any, val view: View) : PermissionCallback {

    private val scanner = ScannerPermissionCallback(view.context as BaseActivity, kind)

    override fun onActionClicked() = scanner.onActionClicked()

    override fun runAction() = scanner.runAction()

    override fun getRequestCode(): Int = scanner.getRequestCode()
}
