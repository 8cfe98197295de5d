package events

/** Bus event carrying the token that was just received. */
class ChatTokenReceivedEvent(@JvmField val token: String)
