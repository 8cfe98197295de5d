package com.velnevio.mydefaultpname.qrcodes

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference

/** Acts on a scanned QR code [url] for [conference]. */
interface QrCodeHandler {
    fun handleQrCode(context: Context, url: String, conference: Conference)
}
