/*
 * Gson fills the token response, including account, event, access-level and user-name values, from
 * capitalized JSON keys.
 */
package com.velnevio.mydefaultpname.json.model.token

import com.google.gson.annotations.SerializedName

/**
 * Each field is a nullable String, so a key absent from the JSON is read as null.
 */
data class AccessTokenResponse(
    @SerializedName("AccessToken") val accessToken: String?,
    @SerializedName("TokenType") val tokenType: String?,
    @SerializedName("AccountID") val accountId: String?,
    @SerializedName("AccountKey") val accountKey: String?,
    @SerializedName("EventID") val eventId: String?,
    @SerializedName("EventKey") val eventKey: String?,
    @SerializedName("AccessLevel") val accessLevel: String?,
    @SerializedName("RegType") val regType: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
)
