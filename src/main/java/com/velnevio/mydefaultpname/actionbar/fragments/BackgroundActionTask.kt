package com.velnevio.mydefaultpname.actionbar.fragments

import android.widget.Toast
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import webview.WebviewScreen
import java.util.concurrent.Executors

/**
 * A screen's action run in the background, picked by kind. Kind 4 loads the screen's requested
 * URL into its web view when the network is up, else tells the user it cannot connect.
 */
class BackgroundActionTask(private val activity: WebviewScreen, private val kind: Int) {
    fun execute() {
        executor.execute {
            when (kind) {
                4 -> {
                    val online = l_2.w(activity)
                    activity.runOnUiThread {
                        val url = activity.requestedUrl
                        if (!online) {
                            Toast.makeText(activity, R.string.error_connecting_to_server, Toast.LENGTH_LONG).show()
                        } else if (url != null) {
                            activity.webView?.loadUrl(url)
                        }
                    }
                }
                else -> throw UnsupportedOperationException("BackgroundActionTask kind $kind")
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
