package com.velnevio.mydefaultpname.presentations.checkins

/**
 * The check-in server's answer to a scanned code (JSON): [status] "1"/"true" when the attendee was
 * checked in, [msg] the text to show (empty: the code was not recognised), [title] its heading.
 */
data class CheckInPostResponse(
    val status: String? = null,
    val msg: String? = null,
    val title: String? = null,
)
