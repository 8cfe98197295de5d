// Stand-in for the Stream Chat client's DownstreamUserDto, written from this app's calls.
package io.getstream.chat.android.client.api2.model.dto

import java.util.Date

/** A user as the chat service sends it; keys it does not name go to [extraData]. */
data class DownstreamUserDto(
    val id: String,
    val name: String?,
    val image: String?,
    val role: String,
    val online: Boolean,
    val banned: Boolean,
    val created_at: Date?,
    val updated_at: Date?,
    val last_active: Date?,
    val extraData: Map<String, Any?>,
)
