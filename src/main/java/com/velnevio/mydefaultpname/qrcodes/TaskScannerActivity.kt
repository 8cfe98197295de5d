/*
 * Scans QR codes and either opens a badge or passes the scanned id on as a ScanResultEvent. Badge
 * codes, meaning text containing "badging", go to BadgeLauncher. They use the current conference,
 * or a Conference built from the AppUser stored for the intent's accountId when that extra is
 * given. Other codes are cut down to an id, put in a ScanResultEvent for EventBus.c().f, and the
 * activity finishes. A BadgeScanEvent shows the progress bar and starts BadgeViewModel.loadBadge,
 * and the observer set in onCreate then hides the bar, shows the response message in an alert and
 * finishes.
 */
package com.velnevio.mydefaultpname.qrcodes

import alerts.AlertHelper
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.badges.BadgeLauncher
import com.velnevio.mydefaultpname.badges.BadgeScanEvent
import com.velnevio.mydefaultpname.badges.BadgeViewModel
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import events.BackPressedEvent
import me.dm7.barcodescanner.zxing.ZXingScannerView
import dr.e_2 as EventBus
import org.greenrobot.eventbus.Subscribe
import text.StringUtils as StringChecks

class TaskScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    /**
     * The property is nullable but is set in onCreate; onPause and onResume use it with !!, so
     * they depend on onCreate having run.
     */
    var scannerView: ZXingScannerView? = null
    lateinit var viewModel: BadgeViewModel
    lateinit var progressbar: ProgressBar

    override fun setUpScreen() {
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(
            getAppInfo(), headerSettings, imageLoader, getHeaderOptions()
        ).k("Home")
    }

    override fun handleResult(rawResult: Result) {
        val taskId: String = rawResult.text
        val messageText: String? = intent.getStringExtra("taskid")
        if (!StringChecks.isNotEmpty(messageText)) {
            io.getstream.chat.android.ui.utils.c_2.m(taskId)
        }
        // Any text holding "badging" takes the badge branch, which does not finish this activity
        // here.
        if (rawResult.text.contains("badging")) {
            // With an accountId extra, the conference is rebuilt from the stored user; without
            // one, the current conference is used as is.
            val cast = if (intent.getStringExtra("accountId") != null) {
                // Look up the app user for the given account.
                val db = AppUserDao(applicationContext)
                val accountID: String? = intent.getStringExtra("accountId")
                val paramMap = ParamMap()
                paramMap.put("accountID", accountID)
                paramMap.put("appEventID", getConference().eventId)
                // The lookup is keyed by the account id and the conference's event id. A null or
                // non-AppUser result makes this cast throw.
                val userDetails = db.k(paramMap) as AppUser

                // Convert for Badge Launcher
                val details = AccountDetails()
                details.accountID = userDetails.accountID
                details.accountEmail = userDetails.email
                details.appEventID = getConference().eventId
                Conference(details, null, null, null)
            } else {
                getConference()
            }
            BadgeLauncher().launch(this, rawResult.text, cast)
        } else {
            val sessionID = rawResult.text
            getConference()
            // "shfp" text takes what lies between the first '=' and the next '&' after it, e.g.
            // "a?shfp=XY&b=2" gives "XY". With no '&' after it, the rest of the text is kept. Other
            // text keeps what follows the last '=', e.g. "a?s=1&id=77" gives "77". Text without
            // '=' is kept whole.
            val uniqueId = when {
                // If "shfp" text has no '=', indexOf gives -1 and the start becomes 0. So
                // "shfpAB&c" gives "shfpAB".
                sessionID.contains("shfp") -> sessionID.substring(
                    sessionID.indexOf("=") + 1,
                    sessionID.indexOf("&", sessionID.indexOf("=") + 1)
                        .let { if (it < 0) sessionID.length else it }
                )

                else -> sessionID.substring(sessionID.lastIndexOf("=") + 1)
            }
            // Only uniqueId is set on the event before it is passed on, and the activity finishes
            // right after.
            val event = ScanResultEvent()
            event.uniqueId = uniqueId
            EventBus.c().f(event)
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
        val modelClass = BadgeViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.v(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass
        ) as BadgeViewModel
        scannerView = findViewById<View>(R.id.scanner_view) as ZXingScannerView
        // QR_CODE is the only format listed.
        scannerView!!.s = listOf(
            BarcodeFormat.QR_CODE
        )
        scannerView!!.e()
        progressbar = findViewById<View>(R.id.progressbar) as ProgressBar
        // When titleExtra is present, it replaces the status view's text.
        val title = intent.getStringExtra("titleExtra")
        if (title != null) {
            val statusView = findViewById<TextView>(R.id.status_view)
            statusView.text = title
        }

        // Every badge response, success or not, hides the progress bar, shows its message in an
        // alert and finishes the activity.
        viewModel.badgeResponse.observe(this, Observer { response ->
            progressbar.visibility = View.INVISIBLE
            AlertHelper.show(this, response.message)
            finish()
        })
    }

    @Subscribe(priority = 1)
    fun onEvent(data: BadgeScanEvent?) {
        // Shown here and hidden again by the observer from onCreate once a response arrives.
        progressbar.visibility = View.VISIBLE
        viewModel.loadBadge(data!!)
    }

    @Subscribe(priority = 1)
    override fun onEvent(data: ScanResultEvent) {}

    override fun onPause() {
        super.onPause()
        // Both lifecycle hooks rely on onCreate having set scannerView; an earlier call fails on
        // !!.
        scannerView!!.c()
        scannerView!!.t = null
    }

    override fun onResume() {
        super.onResume()
        scannerView!!.t = this
        scannerView!!.a()
    }
}
