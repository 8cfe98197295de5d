// Stand-in for the Stream Chat client's SuggestPollOptionResponse, written from this app's calls.
package io.getstream.chat.android.client.api2.model.response

import io.getstream.chat.android.client.api2.model.dto.DownstreamOptionDto

/** The server's answer to a suggested poll option: the request [duration] and the stored option. */
data class SuggestPollOptionResponse(
    val duration: String,
    val poll_option: DownstreamOptionDto,
)
