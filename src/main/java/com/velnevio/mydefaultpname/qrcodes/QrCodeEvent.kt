package com.velnevio.mydefaultpname.qrcodes

/** Posted on the event bus with the value read from a scanned QR code. */
class QrCodeEvent {
    @JvmField
    var code: String? = null
}
