package app.net

/** Makes requests of one kind. */
class RequestFactory(@JvmField val kind: Int)
