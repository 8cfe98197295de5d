/*
 * Runs a QR-only camera scanner and routes each code it reads to a launcher. Codes containing
 * "badging" go to BadgeLauncher, and the activity stays open. Any other code goes to a
 * PresenterLauncher when the intent has a presenterId; otherwise launch is called on the result of
 * c_2.m for the text, and the activity then finishes. The activity registers on the greenrobot
 * EventBus in onCreate and unregisters in onDestroy. A BadgeScanEvent shows the progress bar and
 * starts BadgeViewModel.loadBadge, whose responses go to a LeadScannerResultObserver.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerResultObserver
import com.velnevio.mydefaultpname.badges.BadgeLauncher
import com.velnevio.mydefaultpname.badges.BadgeScanEvent
import com.velnevio.mydefaultpname.badges.BadgeViewModel
import com.velnevio.mydefaultpname.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import events.BackPressedEvent
import launchers.PresenterLauncher
import me.dm7.barcodescanner.zxing.ZXingScannerView
import dr.e_2 as EventBus
import org.greenrobot.eventbus.Subscribe
import text.StringUtils as StringChecks

class SimpleScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    lateinit var scannerView: ZXingScannerView
    lateinit var viewModel: BadgeViewModel
    lateinit var progressBar: ProgressBar

    override fun setUpScreen() {
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(
            getMenuConfig(), headerSettings, imageLoader, screenOptions
        ).k("Home")
    }

    override fun handleResult(rawResult: Result) {
        // The match is by substring, so any text holding "badging" anywhere takes the badge
        // branch.
        if (rawResult.text.contains("badging")) {
            BadgeLauncher().launch(this, rawResult.text, getConference())
        } else {
            val scanResult = rawResult.text
            // The intent extra alone decides between the presenter route and the route built from
            // the scanned text.
            val presenterId = intent.getStringExtra("presenterId")
            if (StringChecks.isNotEmpty(presenterId)) PresenterLauncher(presenterId, 4)
                .launch(this, rawResult.text, getConference())
            else io.getstream.chat.android.ui.utils.c_2.m(scanResult).launch(this, rawResult.text,
                getConference()
            )
            // Only the non-badge branch finishes here; the badge branch leaves this activity open.
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.c().f(BackPressedEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrscan)
        // Looks up the view model under the provider's default key
        val provider = com.nostra13.universalimageloader.core.e_2(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )
        // The key is the fixed prefix plus the class's qualified name, so every lookup of
        // BadgeViewModel in this activity's store uses the same key.
        val modelClass = BadgeViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.v(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass
        ) as BadgeViewModel
        scannerView = findViewById(R.id.scanner_view)
        // QR_CODE is the only format listed.
        scannerView.s = listOf(
            BarcodeFormat.QR_CODE,
        )
        scannerView.e()
        progressBar = findViewById(R.id.progressbar)
        // When titleExtra is present, it replaces the status view's text; otherwise the layout's
        // text stays.
        val title = intent.getStringExtra("titleExtra")
        if (title != null) {
            val statusView = findViewById<TextView>(R.id.status_view)
            statusView.text = title
        }

        // Badge responses are handed to LeadScannerResultObserver with this activity and 2, and
        // the observer is bound to this activity's lifecycle.
        viewModel.badgeResponse.observe(this, LeadScannerResultObserver(this, 2))
        // The @Subscribe methods below get events only after this registration, and onDestroy
        // undoes it before the activity is torn down.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A scavenger-hunt code read by the scan: completes the task it names. */
    @Subscribe
    fun onEvent(data: QrCodeEvent) {
        androidx.work.l_2(this, 2, data, true).run()
    }

    /**
     * With priority 1, this subscriber is called before default-priority subscribers to
     * BadgeScanEvent on the same thread mode.
     */
    @Subscribe(priority = 1)
    fun onEvent(data: BadgeScanEvent) {
        // The progress bar is shown before the badge load starts, and the observer set in onCreate
        // receives the result.
        progressBar.visibility = View.VISIBLE
        viewModel.loadBadge(data)
    }

    override fun onPause() {
        super.onPause()
        scannerView.c()
        scannerView.t = null
    }

    override fun onResume() {
        super.onResume()
        scannerView.t = this
        scannerView.a()
    }
}
