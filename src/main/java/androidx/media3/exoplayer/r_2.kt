package androidx.media3.exoplayer

import com.velnevio.mydefaultpname.chat.ChatListActivity

/**
 * A chat call's result handler on the chat list (a), picked by kind. Kind 2 follows the retried
 * deletion of the channel at row b: on success the row goes and the chats are reloaded; on failure
 * the full list is shown again.
 */
class r_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val kind: Int) : io.getstream.result.call.a_2<Any> {
    override fun f(v: xp.g_2) {
        when (kind) {
            2 -> {
                val activity = a as ChatListActivity
                if (v is xp.f_2) {
                    val list = activity.chatList
                    o8.c_2.a(list, list.findViewHolderForAdapterPosition(b)?.itemView)
                    activity.viewModel.loadChats()
                } else {
                    activity.chatListHelper.l()
                }
            }
            else -> throw UnsupportedOperationException("r_2 kind $kind")
        }
    }
}
