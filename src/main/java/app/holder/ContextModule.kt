package app.holder

/** A dependency module whose [source] supplies the application context. */
class ContextModule(@JvmField val source: Any?)
