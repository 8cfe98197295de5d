package app.support

import com.velnevio.mydefaultpname.chat.ChatListActivity
import image.request.ImageRequestHandler

/**
 * Injector of the chat list screen (kind 4), which takes no injected fields: injecting only
 * checks that the target is a ChatListActivity (a wrong type throws ClassCastException).
 */
class SponsorsClickListener(@JvmField val kind: Int) : ImageRequestHandler {
    override fun inject(instance: Any) {
        instance as ChatListActivity
    }
}
