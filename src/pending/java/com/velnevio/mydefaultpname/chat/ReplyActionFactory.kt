/*
 * Takes the option list built by ao.a_2 and swaps the entry holding an em.u_2 for a new ao.b_2
 * labelled with the app's reply string, keeping that entry's b, c and d.
 */
package com.velnevio.mydefaultpname.chat

import com.velnevio.microscopy.R
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.feature.messages.list.n1_2

/**
 * Replaces the text of the reply option with the app's own reply label.
 */
class ReplyActionFactory(val activity: ChatActivity) :
    ao.a_2(activity, 0) {

    override fun e(
        selectedMessage: Message,
        currentUser: User?,
        isThreadMessage: Boolean,
        ownCapabilities: Set<String>,
        style: n1_2,
    ): List<ao.b_2> {
        // toMutableList copies the list, so the list returned by super is left as it was.
        val list = super.e(selectedMessage, currentUser, isThreadMessage, ownCapabilities, style).toMutableList()

        val replyOptionIndex = list.indexOfFirst { it.c is em.u_2 }
        // When no entry's c is an em.u_2, the list is returned unchanged. Only the first such
        // entry is replaced.
        if (replyOptionIndex != -1) {
            val singleItem =
                ao.b_2(
                    activity.getString(R.string.reply),
                    list[replyOptionIndex].b,
                    list[replyOptionIndex].c,
                    list[replyOptionIndex].d,
                )
            list[replyOptionIndex] = singleItem
        }

        return list
    }
}
