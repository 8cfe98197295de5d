/*
 * Opens url in WebviewActivity from the profile activity. Every flag value builds the same intent
 * with the arguments true and false, so the flag never changes the result.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.view.View
import com.velnevio.mydefaultpname.WebviewActivity

/**
 * Opens the given URL in an in-app WebviewActivity.
 */
internal class WebviewClickListener(
    private val activity: LeadProfileActivity,
    private val url: String,
    private val flag: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only url and the activity decide what opens.
     */
    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                activity.startActivity(
                    WebviewActivity.createIntent(activity, url, true, false)
                )
            }

            1 -> {
                activity.startActivity(
                    WebviewActivity.createIntent(activity, url, true, false)
                )
            }

            else -> {
                activity.startActivity(
                    WebviewActivity.createIntent(activity, url, true, false)
                )
            }
        }
    }
}
