package com.velnevio.mydefaultpname.json.model

import java.io.Serializable

/**
 * The chat token service's answer: the Stream Chat access token of the signed-in account.
 */
class ChatAccessTokenResponse : Serializable {
    var accessToken: String? = null
}
