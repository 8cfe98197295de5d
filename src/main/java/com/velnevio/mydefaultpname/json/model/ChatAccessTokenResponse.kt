package com.velnevio.mydefaultpname.json.model

import java.io.Serializable

/**
 * The chat token service's answer: the Stream Chat access token of the signed-in account; the
 * chat user service's answer also carries the event's chat API key.
 */
class ChatAccessTokenResponse : Serializable {
    var accessToken: String? = null
    var apiKey: String? = null
}
