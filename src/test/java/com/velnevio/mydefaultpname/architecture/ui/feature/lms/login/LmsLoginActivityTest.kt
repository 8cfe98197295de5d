/*
 * Tests LmsLoginActivity's web sign-in under Robolectric. The first test checks that the web view
 * loaded a URL ending in /lms/login. It fetches that page and posts the sign-in form with the
 * app's HTTP client to find where the server's redirects end, then calls the web view client's
 * onPageStarted and onPageFinished with that URL, as a real web view would. It expects LMS user id
 * 501, a last-login time and LmsHomeActivity to be started. The second test runs without signing
 * in and expects the "Invalid Login Url" toast and a finishing screen.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.webkit.WebView
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The LMS sign-in web page: the account's LMS page, and the signed-in /user/<id> page it leads to. */
@RunWith(RobolectricTestRunner::class)
class LmsLoginActivityTest {

    @Test
    fun signedInUserPageStoresTheUserAndOpensLmsHome() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val activity = Robolectric.buildActivity(LmsLoginActivity::class.java).setup().get()
            val webView = activity.findViewById<WebView>(R.id.lms_login_webView)
            val web = shadowOf(webView)
            val page = web.lastLoadedUrl
            assertTrue(page, page.endsWith("/lms/login"))
            // What the web view does: shows the page, and the person's sign-in form posted to it
            // ends on the page the stand-in's LMS redirects to.
            val client = EventScribeApplication.httpClient
            // A plain GET of the page must return HTML containing a form, which is what a real web
            // view would show.
            assertTrue(client.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }.contains("<form"))
            val signedIn = client.newCall(Request.Builder().url(page).post(FormBody.Builder()
                .add("username", "ada.lindqvist").add("password", "cells4ever").build()).build()).execute()
                .use { it.request.url.toString() }
            // Robolectric's web view loads no pages, so the client callbacks are called by hand
            // with the final URL, in the order a real load fires them.
            web.webViewClient.onPageStarted(webView, signedIn, null)
            web.webViewClient.onPageFinished(webView, signedIn)

            assertEquals("501", l_2.r("lmsUserId"))
            // Any positive value shows the sign-in stored its time; the exact clock value is not
            // checked.
            assertTrue(l_2.p().getLong("lmsLastLogin", 0L) > 0L)
            assertEquals(LmsHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun noLmsUrlSaysInvalidLoginUrlAndCloses() {
        val activity = Robolectric.buildActivity(LmsLoginActivity::class.java).setup().get()
        // With no server signed in, the screen has no LMS URL to load, so it toasts and closes
        // instead of showing a blank page.
        assertEquals("Invalid Login Url", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
