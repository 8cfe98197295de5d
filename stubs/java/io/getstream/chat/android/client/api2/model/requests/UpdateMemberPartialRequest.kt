// Stand-in for the Stream Chat client's UpdateMemberPartialRequest, written from this app's calls.
package io.getstream.chat.android.client.api2.model.requests

/** Partial update of a channel member: the fields to [set] and the names of fields to [unset]. */
data class UpdateMemberPartialRequest(
    val set: Map<String, Any>,
    val unset: List<String>,
)
