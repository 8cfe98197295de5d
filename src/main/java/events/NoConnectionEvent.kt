package events

/** Bus event: there is no network connection; message is the text shown to the user. */
class NoConnectionEvent(@JvmField val message: String)
