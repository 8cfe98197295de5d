package bus

import dr.e_2

/** The app's event bus ([e_2]) under post/getDefault names. */
class EventBus private constructor(private val bus: e_2) {

    /** Delivers [event] to every subscriber method that accepts its type. */
    fun post(event: Any) {
        bus.f(event)
    }

    companion object {
        @JvmStatic
        fun getDefault(): EventBus = EventBus(e_2.c())
    }
}
