package events

import dr.e_2

/** Posts app events on the shared event bus, where the registered handlers receive them. */
class EventDispatcher private constructor() {

    fun dispatch(event: Any) {
        e_2.c().f(event)
    }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}
