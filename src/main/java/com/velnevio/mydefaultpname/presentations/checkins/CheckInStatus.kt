package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName

/** The docking server's check-in status for a presentation, as it answers in JSON. */
data class CheckInStatus(
    val status: String? = null,
    val message: String? = null,
    @SerializedName("count")
    val checkInCount: Int = 0,
)
