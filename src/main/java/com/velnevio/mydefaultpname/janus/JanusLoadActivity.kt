package com.velnevio.mydefaultpname.janus

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import activityresult.ResultLauncher
import app.adapters.TaggedDelegate
import app.tasks.TaskRunnable
import app.core.LandingNavigator
import app.dispatch.TaskDispatcher
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.container.ContainerLauncher
import dr.k_2
import events.EventIdEvent
import events.NoConnectionEvent
import janusload.LoadResult

/**
 * The event loader, where the app starts and where signing out or leaving an event leads. At the
 * app's start a signed-in event opens at once (LandingNavigator); otherwise an event is loaded by its code, typed or scanned from its QR
 * code (JanusQrScannerActivity, which needs the camera), and then opens its sign-in screen.
 */
class JanusLoadActivity : BaseActivity() {
    private lateinit var scanLauncher: ResultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The country/state lists of profile locations download in the background at each start.
        androidx.work.WorkManager.getInstance(this).enqueueUniqueWork("CountyStatesDownloadWorkService", androidx.work.ExistingWorkPolicy.KEEP,
            androidx.work.OneTimeWorkRequest.from(CountyStatesDownloadWorkService::class.java))
        // Started as the launcher, a signed-in event opens; opened from an event, the loader stays.
        if (intent.action == Intent.ACTION_MAIN && EventScribeApplication.getAppInfoInstance()?.loggedIn == true &&
            EventScribeApplication.getAccountDetails() != null) {
            ContainerLauncher(LandingNavigator.createIntent(this)).launch(this, true)
            finish()
            return
        }
        setContentView(R.layout.activity_janus_load)
        scanLauncher = ResultLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.getStringExtra("qrCode")?.let { code -> load(code) }
        })
        val code = findViewById<EditText>(R.id.janus_event_code)
        findViewById<android.view.View>(R.id.janus_load_button).setOnClickListener { load(code.text.toString().trim()) }
        findViewById<android.view.View>(R.id.janus_scan_button).setOnClickListener {
            runWithPermissions(arrayOf(Manifest.permission.CAMERA), TaggedDelegate(0, scanLauncher, this))
        }
    }

    /** Loads the event (container) of [code] in the background (TaskDispatcher 9). */
    private fun load(code: String) {
        if (code.isNotEmpty()) TaskDispatcher(9, this, EventIdEvent(code)).run()
    }

    @k_2
    fun onEvent(launcher: ContainerLauncher) = runOnUiThread(androidx.work.l_2(4, launcher, this))

    @k_2
    fun onEvent(result: LoadResult) = runOnUiThread(androidx.work.l_2(5, result, this))

    @k_2
    fun onEvent(event: NoConnectionEvent) = runOnUiThread(TaskRunnable(this, 17))

    fun onPermissionDenied() {
        Toast.makeText(this, R.string.permission_required, Toast.LENGTH_LONG).show()
    }

    private var loadingDialog: android.app.ProgressDialog? = null

    /** Shows the loading state while an event loads. */
    fun startLoading() {
        if (loadingDialog?.isShowing == true) return
        @Suppress("DEPRECATION")
        loadingDialog = android.app.ProgressDialog.show(this, null, getString(R.string.loading), true, false)
    }

    /** Ends the loading state and shows [message]. */
    fun showError(message: String) {
        hideLoading()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Ends the loading state. */
    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Acts on a finished load: a container launcher opens the loaded app, a message is shown. */
    fun handleLoadResult(data: Any?) {
        when (data) {
            is ContainerLauncher -> {
                data.launch(this, true)
                finish()
            }
            is String -> showError(data)
            else -> showError(getString(R.string.janus_load_failed))
        }
    }
    /** The in-app update helper; its install button completes a downloaded update. */
    val updateManager by lazy { app.core.UpdateManager(this) }
}
