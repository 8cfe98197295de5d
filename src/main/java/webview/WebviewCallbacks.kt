package webview

/** The page callbacks of a web screen ([activity]). */
class WebviewCallbacks(@JvmField val activity: WebviewScreen)
