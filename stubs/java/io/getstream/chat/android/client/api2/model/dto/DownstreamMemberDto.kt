// Stand-in for the Stream Chat client's DownstreamMemberDto, written from this app's calls.
package io.getstream.chat.android.client.api2.model.dto

import java.util.Date

/** A channel member as the chat service sends it; keys it does not name go to [extraData]. */
data class DownstreamMemberDto(
    val user: DownstreamUserDto,
    val created_at: Date?,
    val updated_at: Date?,
    val channel_role: String?,
    val extraData: Map<String, Any?>,
)
