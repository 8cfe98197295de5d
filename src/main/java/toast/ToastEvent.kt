package toast

/** Posted on the event bus to show [message] as a toast. */
class ToastEvent(@JvmField val message: String)
