/*
 * Shows a login page in a WebView by loading the url of the stored user account, and closes with a
 * short toast when there is no url. While loading, the loading layout is shown or removed in place
 * of the page.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.BindView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.AccountLoader
import com.velnevio.mydefaultpname.janus.AccountPreferences
import com.velnevio.mydefaultpname.janus.AccountStorage
import app.runtime.ActivityWebViewClient

class LmsLoginActivity : BaseActivity() {

    @BindView(R.id.lms_login_webView)
    lateinit var webView: WebView

    @BindView(R.id.lms_login_webViewLoading)
    lateinit var webViewLoading: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        g_2.k(this)
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_lms_login)
        WebviewActivity.configure()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.webViewClient = ActivityWebViewClient(this)
        // The url is null when the loaded result has no user account.
        val url = AccountLoader(AccountStorage(applicationContext), AccountPreferences(applicationContext)).load().userAccount?.url()
        // An empty string takes the same branch as null, so loadUrl never gets an empty address.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            Toast.makeText(this, "Invalid Login Url", Toast.LENGTH_SHORT).show()
            // There is no page to show, so the screen closes right after the toast.
            finish()
        }
    }

    override fun showLoading() {
        webViewLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // GONE, unlike INVISIBLE, also frees the layout's space for the WebView.
        webViewLoading.visibility = View.GONE
    }

    override fun onEmptyState() {
    }

}
