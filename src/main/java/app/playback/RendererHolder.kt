package app.playback

/** The audio sink's listener, holding the renderer it reports to. */
class RendererHolder(@JvmField val renderer: Any?)
