package app.posters

/** The app callbacks of an app embedded in another: AppCallbacks.isEmbedded() is true for it. */
open class EmbeddedCallbacks : AppCallbacks()
