/*
 * Scans are sent one at a time, in arrival order, on a single background thread. Each request
 * turns every outcome, success, server error or exception, into a QRBadgeResponse, so observers of
 * badgeResponse always get a message.
 */
package com.velnevio.mydefaultpname.badges

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * Sends scanned badge codes: the badge URL is requested with the scanning account and event, and
 * the server's answer (or the failure) is posted to [badgeResponse].
 */
class BadgeViewModel : ViewModel() {
    val badgeResponse = MutableLiveData<QRBadgeResponse>()
    private val executor = Executors.newSingleThreadExecutor()

    fun loadBadge(event: BadgeScanEvent) {
        // The request runs on the executor thread, so postValue hands the result to the main
        // thread.
        executor.execute { badgeResponse.postValue(request(event)) }
    }

    private fun request(event: BadgeScanEvent): QRBadgeResponse {
        val builder = Uri.parse(event.url).buildUpon()
        val account = event.conference?.account
        // Each parameter is added only when known; with neither, the scanned URL is requested as
        // it stands.
        if (account?.accountID != null) builder.appendQueryParameter("accountID", account.accountID)
        if (event.conference?.eventId != null) builder.appendQueryParameter("eventID", event.conference.eventId)
        return try {
            EventScribeApplication.httpClient.newCall(Request.Builder().url(builder.build().toString()).build())
                .execute().use { response ->
                    val body = response.body?.string()
                    // A non-2xx status or a blank body becomes a message with the status code,
                    // e.g. "Badge scan failed (404)".
                    if (!response.isSuccessful || body.isNullOrBlank()) {
                        QRBadgeResponse("Badge scan failed (" + response.code + ")")
                    } else {
                        // If Gson yields null, the raw body is shown as the message.
                        Gson().fromJson(body, QRBadgeResponse::class.java) ?: QRBadgeResponse(body)
                    }
                }
        } catch (e: Exception) {
            // Network and parsing failures alike become a message holding the exception's text.
            QRBadgeResponse(e.message ?: e.toString())
        }
    }

    override fun onCleared() {
        // Requests already queued still run, but no new ones are accepted.
        executor.shutdown()
    }
}
