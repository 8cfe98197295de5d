package com.velnevio.mydefaultpname.whoswho

import com.velnevio.mydefaultpname.bitly.Shareable
import whotasks.ToggleWhoBookmarkTask

/** A who's-who person to share: name, position and organisation, one per line. */
class WhoShareable(task: ToggleWhoBookmarkTask) : Shareable(textOf(task.who), null) {
    companion object {
        private fun textOf(who: WhoData): String = listOf(
            listOf(who.whoFN, who.whoLN).filter { !it.isNullOrEmpty() }.joinToString(" "),
            who.whoPO, who.whoORG
        ).filter { !it.isNullOrEmpty() }.joinToString("\n")
    }
}
