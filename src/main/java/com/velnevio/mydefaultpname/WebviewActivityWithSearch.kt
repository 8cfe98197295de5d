package com.velnevio.mydefaultpname

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import viewmodel.ViewModelFactory

/**
 * A web screen opened on the page in the "webviewUrl" extra, with JavaScript on, links kept inside
 * the screen and a spinner while pages load. "isLogin" keeps the session cookies of a sign-in page.
 */
class WebviewActivityWithSearch : BaseActivity() {

    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        val loading = findViewById<View>(R.id.loading)
        webView = findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (intent.getBooleanExtra("isLogin", false)) {
            WebviewActivity.configure()
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                loading.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loading.visibility = View.GONE
            }
        }
        intent.getStringExtra("webviewUrl")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
