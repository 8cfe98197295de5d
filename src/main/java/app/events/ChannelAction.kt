package app.events

import dr.e_2

/** Posts events to the app's event bus. */
class ChannelAction private constructor(private val bus: e_2) {

    fun post(event: Any) = bus.f(event)

    companion object {
        @JvmStatic
        fun getDefault(): ChannelAction = ChannelAction(e_2.c())
    }
}
