// Stand-in for the Stream Chat client's Reaction model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** One user's reaction of one type on one message. */
data class Reaction(
    val messageId: String = "",
    val type: String = "",
    val score: Int = 1,
    val user: User? = null,
    val userId: String = "",
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val enforceUnique: Boolean = false,
    val extraData: Map<String, Any?> = emptyMap(),
) {
    /** A user reacts at most once per type on a message, so these three identify a reaction. */
    val id: String get() = "$messageId-$type-$userId"
}
