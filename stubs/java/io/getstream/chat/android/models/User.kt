// Stand-in for the Stream Chat client's User model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/**
 * A chat user. The parameter order keeps the primitive slots (online at 9, the three unread
 * counters at 13..15) where the app's Java caller passes them positionally.
 */
data class User(
    val id: String = "",
    val role: String = "",
    val name: String = "",
    val image: String = "",
    val invisible: Boolean? = null,
    val language: String = "",
    val banned: Boolean? = null,
    val devices: List<Device> = emptyList(),
    val teams: List<String> = emptyList(),
    val online: Boolean = false,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val lastActive: Date? = null,
    val totalUnreadCount: Int = 0,
    val unreadChannels: Int = 0,
    val unreadThreads: Int = 0,
    /** cids of the channels this user has muted. */
    val channelMutes: List<String> = emptyList(),
    val extraData: Map<String, Any?> = emptyMap(),
    val deactivatedAt: Date? = null,
    val blockedUserIds: List<String> = emptyList(),
    val teamsRole: Map<String, String> = emptyMap(),
    val avgResponseTime: Long? = null,
) {
    /**
     * Positional form for the app's Java caller: bit i of [mask] set means "use the default for
     * parameter i", the same rule Kotlin applies to omitted arguments. A null in a non-null slot
     * also takes the default. [marker] is unused and only keeps this signature distinct.
     */
    constructor(
        id: String, role: String?, name: String?, image: String?, invisible: Boolean?,
        language: String?, banned: Boolean?, devices: List<Device>?, teams: List<String>?,
        online: Boolean, createdAt: Date?, updatedAt: Date?, lastActive: Date?,
        totalUnreadCount: Int, unreadChannels: Int, unreadThreads: Int,
        channelMutes: List<String>?, extraData: Map<String, Any?>?, deactivatedAt: Date?,
        blockedUserIds: List<String>?, teamsRole: Map<String, String>?, avgResponseTime: Long?,
        mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        id = id,
        role = role.takeUnless { mask.has(1) } ?: "",
        name = name.takeUnless { mask.has(2) } ?: "",
        image = image.takeUnless { mask.has(3) } ?: "",
        invisible = invisible.takeUnless { mask.has(4) },
        language = language.takeUnless { mask.has(5) } ?: "",
        banned = banned.takeUnless { mask.has(6) },
        devices = devices.takeUnless { mask.has(7) } ?: emptyList(),
        teams = teams.takeUnless { mask.has(8) } ?: emptyList(),
        online = if (mask.has(9)) false else online,
        createdAt = createdAt.takeUnless { mask.has(10) },
        updatedAt = updatedAt.takeUnless { mask.has(11) },
        lastActive = lastActive.takeUnless { mask.has(12) },
        totalUnreadCount = if (mask.has(13)) 0 else totalUnreadCount,
        unreadChannels = if (mask.has(14)) 0 else unreadChannels,
        unreadThreads = if (mask.has(15)) 0 else unreadThreads,
        channelMutes = channelMutes.takeUnless { mask.has(16) } ?: emptyList(),
        extraData = extraData.takeUnless { mask.has(17) } ?: emptyMap(),
        deactivatedAt = deactivatedAt.takeUnless { mask.has(18) },
        blockedUserIds = blockedUserIds.takeUnless { mask.has(19) } ?: emptyList(),
        teamsRole = teamsRole.takeUnless { mask.has(20) } ?: emptyMap(),
        avgResponseTime = avgResponseTime.takeUnless { mask.has(21) },
    )
}

private fun Int.has(bit: Int): Boolean = this and (1 shl bit) != 0
