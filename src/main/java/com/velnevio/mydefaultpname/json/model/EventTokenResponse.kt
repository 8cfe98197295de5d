package com.velnevio.mydefaultpname.json.model

import java.io.Serializable

/**
 * The event token service's answer; token is sent as a bearer token.
 */
class EventTokenResponse : Serializable {
    var token: String? = null
}
