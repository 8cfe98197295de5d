package bus

import dr.e_2
import dr.j_2

/** Delivers queued posts of the event bus to its subscribers. */
class SubscriberBus(@JvmField val bus: e_2) {
    fun deliver(post: j_2) {
        val event = post.event
        if (event != null) bus.f(event)
    }
}
