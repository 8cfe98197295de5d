package com.velnevio.mydefaultpname.gdpr

import android.os.Bundle
import app.core.LandingNavigator
import app.support.AppUtils
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseInjectableActivity
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import executors.AppExecutors

/**
 * Privacy-consent screen, opened while the account's privacy consent is unsigned. It shows the
 * event's consent form (stored per event by its download: title, text, acceptLabel,
 * declineLabel); agreeing signs it and goes on, declining closes the screen.
 */
class GdprActivity : BaseInjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showForm()
        // The form (data type 31) is fetched when the screen opens, and shown again once stored.
        val conference = getConference() ?: return
        AppExecutors.background.execute {
            ConfigDataHelper.download(AppUtils.createDownloadOption(31, conference), 31)
            runOnUiThread { if (!isFinishing) showForm() }
        }
    }

    private fun showForm() {
        val eventId = getConference()?.eventId
        fun form(key: String) = l_2.r(key + eventId).takeUnless { it == "-1" }
        LandingNavigator.ask(this, form("title") ?: getString(R.string.gdpr_title), form("text"),
            form("acceptLabel") ?: getString(R.string.gdpr_agree), form("declineLabel") ?: getString(R.string.gdpr_decline), noCloses = true) {
            LandingNavigator.storeAccount(this) { it.setGdprSigned(true) }
        }
    }
}
