package io.getstream.chat.android.ui.utils

import com.velnevio.mydefaultpname.badges.BadgeLauncher
import launchers.LinkLauncher
import launchers.QrHandlerLauncher
import launchers.ScanLauncher

/** Picks the launcher for a scanned code. */
object c_2 {
    /**
     * Badge codes (text containing "badging") open a badge; login codes ("hermes=") sign in;
     * scavenger-hunt codes ("shfp") go to the task they name; booth codes ("boothID=") open the
     * booth and presenter codes ("harvesterID=") the presenter; any other text opens as a link.
     */
    @JvmStatic
    fun m(text: String): ScanLauncher = when {
        text.contains("badging") -> BadgeLauncher()
        text.contains("hermes=") -> QrHandlerLauncher(app.imageloading.AppUtils(), 0)
        text.contains("shfp") -> QrHandlerLauncher(app.settings2.AppCallbacks(0), 0)
        text.contains("boothID=", true) -> QrHandlerLauncher(app.imageloading.AppUtils(), 1)
        text.contains("harvesterID=", true) -> QrHandlerLauncher(app.posters.AppCallbacks(), 2)
        else -> LinkLauncher()
    }

    /** The current user's unread messages in channel (the channel's count when no read state is kept). */
    @JvmStatic
    fun j(channel: io.getstream.chat.android.models.Channel): Int {
        val me = if (io.getstream.chat.android.client.ChatClient.isInitialized) io.getstream.chat.android.client.ChatClient.instance().currentUser?.id else null
        return channel.read.firstOrNull { it.user.id == me }?.unreadMessages ?: channel.unreadCount
    }
}
