package events

import dr.e_2

/** The app's event bus (dr.e_2) under its usual names. */
object EventHub {
    @JvmStatic
    fun getDefault(): EventHub = this

    /** Posts [event] to the bus's subscribers. */
    fun post(event: Any) = e_2.c().f(event)
}
