package events

/** Bus event: signing in failed; message is the text shown to the user. */
class LoginErrorEvent(@JvmField val message: String)
