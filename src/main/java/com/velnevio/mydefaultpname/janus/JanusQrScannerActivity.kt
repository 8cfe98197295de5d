package com.velnevio.mydefaultpname.janus

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Toast
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.LandingNavigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.container.ContainerLauncher
import com.velnevio.mydefaultpname.container.ContainerWorkService
import dr.e_2
import dr.k_2
import events.ConfigLoadedEvent
import events.LoginErrorEvent
import events.NoConnectionEvent
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Scans an event's QR code. A code of the form "accountID=…&eventID=…&clientID=…" loads that event
 * (ContainerWorkService) and opens it when the account is signed in to it, or signs the account in
 * in the background (LoginService) and opens the event once its config has downloaded; any other
 * code goes back to the event load screen as the event's code (extra "qrCode").
 */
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
        val fields = rawResult.text.split('&').map { it.split('=', limit = 2) }.filter { it.size == 2 }
            .associate { it[0] to it[1] }
        if (fields["accountID"] == null || fields["eventID"] == null) {
            setResult(RESULT_OK, Intent().putExtra("qrCode", rawResult.text))
            finish()
            return
        }
        accountId = fields["accountID"]
        eventId = fields["eventID"]
        clientId = fields["clientID"]
        progressDialog.show()
        if (!EventBus.getDefault().isRegistered(this)) {
            e_2.c().register(this)
            EventBus.getDefault().register(this)
        }
        WorkManager.getInstance(this).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ContainerWorkService::class.java)
                .setInputData(Data.Builder().putString("containerEventIdExtra", eventId).build()).build())
    }

    override fun onDestroy() {
        e_2.c().unregister(this)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The scanned event has loaded: it opens if the scanned account is signed in to it (l_2 kind 6). */
    @k_2
    fun onEvent(launcher: ContainerLauncher) {
        loggedIn = EventScribeApplication.getAppInfoInstance()?.loggedIn == true &&
            EventScribeApplication.getAccountDetails()?.accountID == accountId
        runOnUiThread(androidx.work.l_2(6, launcher, this))
    }

    @k_2
    fun onEvent(error: LoginErrorEvent) = showError(error.message)

    @k_2
    fun onEvent(error: NoConnectionEvent) = showError(error.message)

    private fun showError(message: String) = runOnUiThread {
        progressDialog.dismiss()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** After a background sign-in, the event opens once its config has downloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConfigLoadedEvent) {
        progressDialog.dismiss()
        ContainerLauncher(LandingNavigator.createIntent(this)).launch(this, false)
        finish()
    }

    /** Whether the scanned account is already logged in (then the container opens directly). */
    @JvmField
    var loggedIn: Boolean = false

    /** Whether the signed-in event shows its poster screen, passed on to the login service. */
    @JvmField
    var showPosterId: Boolean = true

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
