// Stand-in for the Stream Chat client's Member model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** A user's membership in one channel. */
data class Member(
    val user: User,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val channelRole: String? = null,
) {
    val userId: String get() = user.id
}
