package events

/** Bus event carrying the token that was just received. */
class EventTokenReceivedEvent(@JvmField val token: String)
