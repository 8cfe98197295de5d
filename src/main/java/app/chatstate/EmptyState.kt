package app.chatstate

/** The chat message list's mode while a thread is open (back then leaves the thread). */
object EmptyState
