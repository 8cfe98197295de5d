// Stand-in for the Stream Chat client's Device model, written from this app's calls.
package io.getstream.chat.android.models

/** A push device registered for the connected user. */
data class Device(
    val token: String,
    val pushProvider: PushProvider,
    val providerName: String?,
)
