// Stand-in for the Stream Chat client's UpdateMemberPartialResponse, written from this app's calls.
package io.getstream.chat.android.client.api2.model.requests

import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto

/** The server's answer to a partial member update: the member as it now is. */
data class UpdateMemberPartialResponse(
    val channel_member: DownstreamMemberDto,
)
