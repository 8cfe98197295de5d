// Stand-in for the Stream Chat client's Message model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** A chat message. Replies in a thread carry [parentId]; quoted replies carry [replyMessageId]. */
data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    /** "regular", "reply" (in a thread), "deleted" or "system". */
    val type: String = "",
    val user: User = User(),
    val parentId: String? = null,
    val showInChannel: Boolean = false,
    val replyMessageId: String? = null,
    val replyTo: Message? = null,
    val replyCount: Int = 0,
    val attachments: List<Attachment> = emptyList(),
    val mentionedUsersIds: List<String> = emptyList(),
    val latestReactions: List<Reaction> = emptyList(),
    val ownReactions: List<Reaction> = emptyList(),
    val reactionCounts: Map<String, Int> = emptyMap(),
    val reactionScores: Map<String, Int> = emptyMap(),
    val reactionGroups: Map<String, ReactionGroup> = emptyMap(),
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedLocallyAt: Date? = null,
    val silent: Boolean = false,
    val shadowed: Boolean = false,
    val pinned: Boolean = false,
    val poll: Poll? = null,
    val extraData: Map<String, Any?> = emptyMap(),
)
