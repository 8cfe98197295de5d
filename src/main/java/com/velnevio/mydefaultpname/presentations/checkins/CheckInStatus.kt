package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName

/** The docking server's check-in status for a presentation, as it answers in JSON. */
data class CheckInStatus(
    val status: String? = null,
    val message: String? = null,
    @SerializedName("count")
    val checkInCount: Int = 0,
) {
    /** The readable status: the server's message, else the check-in count. */
    override fun toString(): String = if (!message.isNullOrEmpty()) message else checkInCount.toString()
}
