package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

/** The server's answer to a badge scan: the message to show. */
class QRBadgeResponse(@SerializedName("message") var message: String? = null)
