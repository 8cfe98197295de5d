package com.velnevio.mydefaultpname.qrcodes

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/** Scans a login code; the orientation is locked while a login runs and restored after. */
class LoginScannerActivity : BaseActivity() {
    /** The dialog shown while a scanned login is checked. */
    @Suppress("DEPRECATION")
    val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    /** The orientation the screen had before the login locked it. */
    @JvmField
    var savedOrientation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedOrientation = requestedOrientation
    }

    fun showErrorDialog(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
