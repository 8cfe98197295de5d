/*
 * Handles page-load callbacks for a WebView hosted in one of two activities, and the constructor
 * used picks the behaviour through mode. onPageStarted sets the shared loading flag and shows a
 * spinner. onPageFinished reads that flag: with no start seen it reloads the URL; otherwise it
 * hides the spinner or, in mode 1, takes a profile id from a user URL and opens LmsHomeActivity.
 * In mode 0, shouldOverrideUrlLoading hands tel: and mailto: links to other apps and lets the
 * WebView load only http and https pages.
 */
package app.runtime

import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import java.util.Locale
import kotlin.text.startsWith
import links.UrlChecks

/** WebView client shared by [WebviewActivity] (mode 0) and [LmsLoginActivity] (mode 1). */
class ActivityWebViewClient : WebViewClient {

    /**
     * Typed as BaseActivity, so each callback casts it back to the activity that matches mode;
     * mode and activity must therefore come from the same constructor.
     */
    val activity: BaseActivity
    val mode: Int
    /**
     * Set true by onPageStarted and never cleared here; while it is false, onPageFinished reloads
     * the URL instead of treating the page as done.
     */
    var loading: Boolean = false

    constructor(activity: WebviewActivity) {
        this.activity = activity
        mode = 0
        loading = false
    }

    constructor(activity: LmsLoginActivity) {
        mode = 1
        this.activity = activity
    }

    @Override
    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                if (!loading) {
                    // A finish with no start before it (loading still false) triggers a full load
                    // of the same URL, which in turn fires onPageStarted.
                    view!!.loadUrl(url)
                } else {
                    view!!.visibility = View.VISIBLE
                    (activity as WebviewActivity).findViewById<View>(R.id.loading).visibility = View.GONE
                }
            }
            else -> {
                super.onPageFinished(view, url)
                (activity as LmsLoginActivity).run {
                    // Skips all work once the activity is going away, so no view is touched and no
                    // activity is started after finish.
                    if (isDestroyed || isFinishing) return
                    if (!loading) {
                        if (url != null && view != null) {
                            view.loadUrl(url)
                        }
                        return
                    }
                    // Only user URLs without "login" count as a finished login; any other page
                    // just hides the spinner.
                    if (url != null && url.isNotEmpty() && (url.contains("/user/") || url.contains("/user")) && !url.contains("login")) {
                        if (url.contains("/user/")) {
                            var index = url.lastIndexOf("/")
                            if (url.length > index) {
                                index++
                                val profileId = url.substring(index)
                                if (profileId.isNotEmpty()) {
                                    com.twitter.sdk.android.tweetui.l_2.G("lmsUserId", profileId)
                                    com.twitter.sdk.android.tweetui.l_2.F(System.currentTimeMillis(), "lmsLastLogin")
                                    val intent = Intent(this, LmsHomeActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        }
                    } else {
                        webViewLoading.visibility = View.GONE
                    }
                }
            }
        }
    }

    @Override
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                loading = true
                (activity as WebviewActivity).findViewById<View>(R.id.loading).visibility = View.VISIBLE
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                loading = true
                (activity as LmsLoginActivity).run {
                    webViewLoading.visibility = View.VISIBLE
                }
            }
        }
    }

    @Override
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            0 -> {
                if (url.startsWith("tel:")) {
                    (activity as WebviewActivity).run {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call.
                        startActivity(Intent(android.content.Intent.ACTION_DIAL, Uri.parse(url)))
                    }
                } else if (url.startsWith("mailto:")) {
                    (activity as WebviewActivity).run {
                        val mt = MailTo.parse(url)
                        // EXTRA_EMAIL expects a String array, so the single to field is wrapped in
                        // one.
                        val to = arrayOf(mt.to)
                        val subject = mt.subject
                        val body = mt.body
                        val cc = mt.cc
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_EMAIL, to)
                        intent.putExtra(Intent.EXTRA_TEXT, body)
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        intent.putExtra(Intent.EXTRA_CC, cc)
                        intent.type = "message/rfc822"
                        startActivity(intent)
                        view.reload()
                    }
                } else if ((!UrlChecks.isValidUrl(url) || !url.lowercase(Locale.getDefault()).startsWith("snapchat://")) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false
                }
                // Returning true stops the WebView from loading the URL, so tel:, mailto: and all
                // other schemes end here.
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
