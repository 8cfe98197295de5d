package com.velnevio.mydefaultpname.janus

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velnevio.microscopy.R

/** The event load screen, which can scan an event's QR code (needs the camera). */
class JanusLoadActivity : AppCompatActivity() {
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
        loadingDialog?.dismiss()
        loadingDialog = null
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Ends the loading state. */
    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Acts on a finished load: a container launcher opens the loaded app, a message is shown. */
    fun handleLoadResult(data: Any?) {
        when (data) {
            is com.velnevio.mydefaultpname.container.ContainerLauncher -> {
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
