package com.velnevio.mydefaultpname.qrcodes

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.ClickDispatcher
import app.background.BackgroundTask
import com.google.zxing.Result
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.util.concurrent.Callable
import views.CheckInResultView

/**
 * Scans attendee codes to check them in to a presentation, passed in the "presentationID" extra.
 * Results arrive through CheckInResponseConsumer: a dialog ([buildResultDialog]) or a coloured
 * status line ([showStatusMessage]); [scannerBottomText] shows the session's check-in status, read
 * again after each result; its details button opens the session's check-in details page.
 */
class CheckInScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    @JvmField
    var presentationId: String? = null

    @JvmField
    var configInfo: ConfigInfo? = null

    /** 0: an attendant checks attendees in to the presentation; 1: the account (the "accountId" extra) checks itself in. */
    @JvmField
    var scanMode: Int = 0

    /** The account the check-in is sent for (accountIdUser): the "accountId" extra, else the signed-in account. */
    @JvmField
    var accountId: Int? = null

    /** The check-in rule of the "checkInRule" extra. */
    @JvmField
    var checkInRule: String? = null

    @JvmField
    var resultView: CheckInResultView? = null

    /** The result dialog shown last. */
    @JvmField
    var resultDialog: AlertDialog? = null

    /** The last scanned code, until it is checked in. */
    @JvmField
    var scannedCode: String? = null

    lateinit var scannerBottomText: TextView

    private lateinit var statusText: TextView

    private var scannerView: ZXingScannerView? = null

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        presentationId = intent?.getStringExtra("presentationID")
        checkInRule = intent?.getStringExtra("checkInRule") ?: ""
        scanMode = if (intent?.hasExtra("accountId") == true) 1 else 0
        accountId = (intent?.getStringExtra("accountId")
            ?: com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails()?.accountID)?.toIntOrNull()
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        statusText = TextView(this).apply { gravity = Gravity.CENTER; setPadding(16, 16, 16, 16) }
        scannerBottomText = TextView(this).apply { gravity = Gravity.CENTER; setPadding(16, 16, 16, 16) }
        scannerView = ZXingScannerView(this)
        root.addView(statusText)
        root.addView(scannerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(scannerBottomText)
        if (presentationId != null) root.addView(Button(this).apply {
            setText(R.string.check_in_details)
            setOnClickListener(ClickDispatcher(this@CheckInScannerActivity, 23))
        })
        setContentView(root)
        loadCheckInStatus()
    }

    /** The session's check-in status (kind 7) is read in the background and shown below the scanner. */
    fun loadCheckInStatus() {
        @Suppress("UNCHECKED_CAST")
        disposables.add(Single.fromCallable(BackgroundTask(this, 7) as Callable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckInResponseConsumer(this, 1), CheckInResponseConsumer(this, 2)))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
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

    /** A scanned code is checked in (CheckInCallable); the result shows through CheckInResponseConsumer. */
    override fun handleResult(rawResult: Result) {
        scannedCode = rawResult.text
        val credentials = getCredentials()
        val scanUrl = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = rawResult.text }
        disposables.add(Single.fromCallable(app.checkin.di.CheckInCallable(this, credentials.eventId, credentials.clientId, scanUrl, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckInResponseConsumer(this, 0), CheckInResponseConsumer(this, 2)))
    }

    /** Scanning continues after a result was shown. */
    fun resumeScanning() {
        scannerView?.resumeCameraPreview(this)
    }

    /** Fills the result view for the outcome. */
    fun bindResult(success: Boolean) {
        resultView?.bind(success)
    }

    /** The dialog holding the result view (shown by the caller). */
    fun buildResultDialog(): AlertDialog {
        resultDialog?.dismiss()
        val dialog = AlertDialog.Builder(this)
            .setView(resultView)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss(); resumeScanning() }
            .create()
        resultDialog = dialog
        return dialog
    }

    /** Shows text in the status line in color. */
    fun showStatusMessage(color: Int, text: String) {
        statusText.setBackgroundColor(color)
        statusText.text = text
    }

    /** The loaded event's id and client id, as stored when the event was loaded. */
    class Credentials(val eventId: String, val clientId: String)

    fun getCredentials(): Credentials =
        Credentials(
            com.twitter.sdk.android.tweetui.l_2.r("loadedEventID"),
            com.twitter.sdk.android.tweetui.l_2.r("loadedClientID")
        )
}
