package io.getstream.chat.android.client.utils.observable

import chatevents.BaseChatEvent

/** Delivers chat events to listener lists. */
object b_2 {
    /** Hands [event] to each listener in [listeners], in subscription order. */
    @JvmStatic
    fun a(listeners: List<(BaseChatEvent) -> Unit>, event: BaseChatEvent) {
        for (listener in listeners) listener(event)
    }
}
