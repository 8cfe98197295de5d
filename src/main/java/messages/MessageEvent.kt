package messages

/** A message for the user, posted by a service to the screen that shows it. */
class MessageEvent(@JvmField val message: String)
