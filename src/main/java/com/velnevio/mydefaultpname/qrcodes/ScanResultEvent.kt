package com.velnevio.mydefaultpname.qrcodes

/** Posted by the task scanner with the id read from a scanned task code. */
class ScanResultEvent {
    var uniqueId: String? = null
}
