package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.AndroidInjection
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.support.AppUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.get
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.a
import com.velnevio.mydefaultpname.qrcodes.c
import com.velnevio.mydefaultpname.qrcodes.s
import com.velnevio.mydefaultpname.qrcodes.t
import me.dm7.barcodescanner.zxing.ZXingScannerView
import request.LeadRequestHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The lead scanner: scans attendee badge QR codes with the camera and submits each scanned
 * attendee as a lead of the signed-in exhibitor. It shows the scanner data (the lead retrieval
 * title and the staff member's name). The scan mode stored by the lead settings
 * ("leadRetrievalScanMode": true = continuous scan) decides what follows a submitted scan: in
 * continuous mode a dialog shows the lead and scanning resumes when it is closed; otherwise the
 * screen closes after the dialog. The licence the screen was opened with is in [LICENSE_ID].
 */
class LeadScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    // Public backing field (lateinit), set from Java by the injector.
    lateinit var viewModelFactory: viewmodel.ViewModelFactory

    lateinit var viewModel: LeadScannerViewModel
    lateinit var scannerView: ZXingScannerView
    var licenseId: String? = null
    var continuousScan = false
    private var dialog: LeadScanDialog? = null

    override fun provideViewModelFactory(): viewmodel.ViewModelFactory = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrscan)
        // The licence gate puts the id as a number.
        licenseId = intent.extras?.get(LICENSE_ID)?.toString()
        scannerView = findViewById(R.id.scanner_view)
        scannerView.s = listOf(BarcodeFormat.QR_CODE)
        inflateFragmentBasedOnEventMode()
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadScannerViewModel::class)
        viewModel.scannerData.observe(this) { data ->
            findViewById<TextView>(R.id.status_view).text = listOfNotNull(data.title, data.fullName,
                if (continuousScan) "Continuous Scan" else "Scan to Profile").joinToString("\n")
        }
        viewModel.submitResult.observe(this) { card ->
            dialog = LeadScanDialog(this, card.item.name).also { it.show() }
        }
        LeadRequestHolder(null, GetLeadScannerDataAction(viewModel)).subject.subscribe(ViewModelObserver(viewModel, 0))
    }

    /** Sets the screen up for the stored scan mode. */
    fun inflateFragmentBasedOnEventMode() {
        continuousScan = com.twitter.sdk.android.tweetui.l_2.p().getBoolean("leadRetrievalScanMode", false)
        findViewById<TextView>(R.id.status_view).text =
            if (continuousScan) "Continuous Scan" else "Scan to Profile"
    }

    /**
     * A badge names the attendee's account id as its last number (for example
     * ".../badge?accountID=203"); that attendee is submitted as a lead with this device and licence.
     */
    override fun handleResult(rawResult: Result) {
        scannerView.c()
        val leadAccountId = Regex("\\d+").findAll(rawResult.text).lastOrNull()?.value?.toIntOrNull() ?: 0
        val account = EventScribeApplication.getAccountDetails()
        val staff = account.leadJsonObject?.leadStaff
        viewModel.submitLead(
            EventScribeApplication.getConfigInfo().appEventID ?: "",
            staff?.exhibitorId ?: 0,
            account.accountID ?: "",
            staff?.staffId ?: 0,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            AppUtils.deviceName,
            leadAccountId,
            licenseId?.toIntOrNull() ?: 0,
            UUID.randomUUID().toString(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        )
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
