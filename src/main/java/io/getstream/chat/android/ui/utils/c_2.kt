package io.getstream.chat.android.ui.utils

import com.velnevio.mydefaultpname.badges.BadgeLauncher
import launchers.LinkLauncher
import launchers.ScanLauncher

/** Picks the launcher for a scanned code. */
object c_2 {
    /** Badge codes (text containing "badging") open a badge; any other text opens as a link. */
    @JvmStatic
    fun m(text: String): ScanLauncher = if (text.contains("badging")) BadgeLauncher() else LinkLauncher()
}
