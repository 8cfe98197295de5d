package com.velnevio.mydefaultpname.chat

import app.chatstate.EmptyState
import io.getstream.chat.android.ui.viewmodel.messages.o_2

/** The chat screen's message list mode ([j]: [EmptyState] while a thread is open, else null). */
class ChatModeModel {

    class Mode {
        var value: Any? = null

        fun d(): Any? = value
    }

    @JvmField
    val j = Mode()

    fun openThread() {
        j.value = EmptyState
    }

    /** Back ([o_2.a]) leaves the open thread. */
    fun onEvent(event: o_2) {
        if (event is o_2.a) j.value = null
    }
}
