package webview

import android.webkit.WebView
import com.velnevio.mydefaultpname.base.BaseActivity

/** A screen showing a web page; [requestedUrl] is the page to load next into [webView]. */
open class WebviewScreen : BaseActivity() {
    @JvmField
    var requestedUrl: String? = null

    @JvmField
    var webView: WebView? = null
}
