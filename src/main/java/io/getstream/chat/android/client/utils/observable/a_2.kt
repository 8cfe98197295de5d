package io.getstream.chat.android.client.utils.observable

import chatevents.BaseChatEvent
import java.util.concurrent.CopyOnWriteArrayList

/** Something chat events can be observed on; [a] holds the subscribed listeners. */
open class a_2 {
    @JvmField
    val a: MutableList<(BaseChatEvent) -> Unit> = CopyOnWriteArrayList()
}
