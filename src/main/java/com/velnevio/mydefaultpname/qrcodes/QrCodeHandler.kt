package com.velnevio.mydefaultpname.qrcodes

import android.content.Context
import android.content.Intent
import app.booth.ui.BoothRepository
import app.nav.Navigator
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.ParamMap

/** Acts on a scanned QR code [url] for [conference]. */
interface QrCodeHandler {
    fun handleQrCode(context: Context, url: String, conference: Conference)

    /**
     * A booth code: the text after the last '=' is the booth id, whose booth screen opens; a code
     * naming no booth of the event opens as a web link.
     */
    fun handleBoothUrl(context: Context, url: String, conference: Conference) {
        val params = ParamMap()
        params.put("appEventID", conference.eventId)
        params.put("boothID", url.substring(url.lastIndexOf("=") + 1))
        val booths = BoothRepository(context).z(params)
        if (booths.size > 0) {
            context.startActivity(Intent(context, BoothDisplayActivity::class.java)
                .putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, (booths[0] as BoothData).boothID))
        } else {
            Navigator.openWebLink(context, url)
        }
    }
}
