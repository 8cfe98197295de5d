package io.getstream.chat.android.ui.utils

import com.velnevio.mydefaultpname.badges.BadgeLauncher
import launchers.LinkLauncher
import launchers.ScanLauncher

/** Picks the launcher for a scanned code. */
object c_2 {
    /** Badge codes (text containing "badging") open a badge; any other text opens as a link. */
    @JvmStatic
    fun m(text: String): ScanLauncher = if (text.contains("badging")) BadgeLauncher() else LinkLauncher()

    /** The current user's unread messages in channel (the channel's count when no read state is kept). */
    @JvmStatic
    fun j(channel: io.getstream.chat.android.models.Channel): Int {
        val me = if (io.getstream.chat.android.client.ChatClient.isInitialized) io.getstream.chat.android.client.ChatClient.instance().currentUser?.id else null
        return channel.read.firstOrNull { it.user.id == me }?.unreadMessages ?: channel.unreadCount
    }
}
