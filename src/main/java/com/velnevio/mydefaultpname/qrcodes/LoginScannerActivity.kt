package com.velnevio.mydefaultpname.qrcodes

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import com.google.zxing.Result
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask
import com.velnevio.mydefaultpname.base.BaseActivity
import database.DatabaseHelper
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scans a login QR code ("key=value", optionally followed by "&key=value") and signs in with it
 * (FragmentAsyncTask 2); the orientation is locked while a login runs and restored after. Extra
 * "showPoster" (default true) is stored for the event on success.
 */
class LoginScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    /** The sign-in progress dialog, made on first use. */
    val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
        }
    }

    /** The orientation the screen had before the login locked it. */
    @JvmField
    var savedOrientation = 0

    /** The scanned code's "key=value" part that is posted to sign in. */
    @JvmField
    var scannedCode: String? = null

    /** The optional second "key=value" part of the code. */
    @JvmField
    var scannedExtra: String? = null

    @JvmField
    var showPoster = true

    val dbHelper: DatabaseHelper by lazy { DatabaseHelper.getHelper(applicationContext) }

    private var scannerView: ZXingScannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedOrientation = requestedOrientation
        showPoster = intent?.getBooleanExtra("showPoster", true) ?: true
        scannerView = ZXingScannerView(this).also { setContentView(it) }
    }

    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        onCodeScanned(rawResult.text)
    }

    /** Signs in with a scanned code; a code without "key=value" is refused. */
    fun onCodeScanned(text: String?) {
        val parts = text.orEmpty().split("&", limit = 2)
        if (parts[0].split("=").size < 2 || parts[0].substringAfter("=").isEmpty()) {
            Toast.makeText(this, R.string.unrecognized_login_qr_error, Toast.LENGTH_LONG).show()
            scannerView?.resumeCameraPreview(this)
            return
        }
        scannedCode = parts[0]
        scannedExtra = parts.getOrNull(1).orEmpty()
        FragmentAsyncTask(this, 2).execute()
    }

    /** The sign-in could not be stored on the device. */
    fun onDatabaseError() {
        runOnUiThread { Toast.makeText(this, R.string.database_error, Toast.LENGTH_LONG).show() }
    }

    fun showErrorDialog(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
