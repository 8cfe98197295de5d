package events

/** Bus event carrying the token that was just received. */
class EventTokenReadyEvent(@JvmField val token: String)
