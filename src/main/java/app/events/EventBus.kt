package app.events

import dr.e_2

/** Posts events to the app's event bus. */
class EventBus private constructor(private val bus: e_2) {
    fun post(event: Any) {
        bus.f(event)
    }

    companion object {
        @JvmStatic
        fun getInstance(): EventBus = EventBus(e_2.c())
    }
}
