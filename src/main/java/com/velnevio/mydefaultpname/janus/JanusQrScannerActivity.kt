package com.velnevio.mydefaultpname.janus

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

/** Scans an event's QR code and returns its text (extra "qrCode") to the event load screen. */
class JanusQrScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private lateinit var scannerView: ZXingScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scannerView = ZXingScannerView(this)
        scannerView.setFormats(listOf(BarcodeFormat.QR_CODE))
        setContentView(scannerView)
    }

    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        setResult(RESULT_OK, Intent().putExtra("qrCode", rawResult.text))
        finish()
    }

    /** Whether the scanned account is already logged in (then the container opens directly). */
    @JvmField
    var loggedIn: Boolean = false

    /** The poster id passed on to the login service. */
    @JvmField
    var showPosterId: String? = null

    /** Shown while the scanned event loads. */
    val progressDialog: android.app.Dialog by lazy { android.app.ProgressDialog(this) }

    companion object {
        /** The account, event and client read from the last scanned code. */
        @JvmField
        var accountId: String? = null

        @JvmField
        var eventId: String? = null

        @JvmField
        var clientId: String? = null
    }
}
