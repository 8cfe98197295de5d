package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.os.Bundle
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.a
import com.velnevio.mydefaultpname.qrcodes.c
import com.velnevio.mydefaultpname.qrcodes.s
import com.velnevio.mydefaultpname.qrcodes.t
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * The lead scanner: scans attendee badge QR codes with the camera. The scan mode stored by the
 * lead settings ("leadRetrievalScanMode": true = continuous scan) decides what follows a scan: in
 * continuous mode a dialog confirms the scan and scanning resumes when it is closed; otherwise the
 * screen closes after the dialog. The licence the screen was opened with is in [LICENSE_ID].
 */
class LeadScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    // Public backing field (lateinit), set from Java by the injector.
    lateinit var viewModelFactory: viewmodel.ViewModelFactory

    lateinit var scannerView: ZXingScannerView
    var licenseId: String? = null
    var continuousScan = false
    private var dialog: LeadScanDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrscan)
        licenseId = intent.getStringExtra(LICENSE_ID)
        scannerView = findViewById(R.id.scanner_view)
        scannerView.s = listOf(BarcodeFormat.QR_CODE)
        inflateFragmentBasedOnEventMode()
    }

    /** Sets the screen up for the stored scan mode. */
    fun inflateFragmentBasedOnEventMode() {
        continuousScan = com.twitter.sdk.android.tweetui.l_2.p().getBoolean("leadRetrievalScanMode", false)
        findViewById<TextView>(R.id.status_view).text =
            if (continuousScan) "Continuous Scan" else "Scan to Profile"
    }

    override fun handleResult(rawResult: Result) {
        scannerView.c()
        dialog = LeadScanDialog(this, rawResult.text).also { it.show() }
    }

    /** Called once the scan dialog is closed: scan on in continuous mode, else close the screen. */
    fun onScanDialogDismissed() {
        dialog = null
        if (continuousScan) resumeScanning() else finish()
    }

    /** Starts the camera and hands the next scan to this screen again. */
    fun resumeScanning() {
        scannerView.t = this
        scannerView.a()
    }

    override fun onResume() {
        super.onResume()
        if (dialog == null) resumeScanning()
    }

    override fun onPause() {
        super.onPause()
        scannerView.c()
        scannerView.t = null
    }

    companion object {
        const val LICENSE_ID = "LICENSE_ID"
    }
}
