package app.messages

/** Posted on the event bus to show an error message to the user. */
class ErrorMessageEvent(@JvmField val message: String)
