package app.chatstate

/** The chat message list's mode when no thread is open (the plain channel view). */
object EmptyState
