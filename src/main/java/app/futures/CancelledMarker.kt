package app.futures

/** The value a cancelled future holds; wasInterrupted tells whether a running job could be interrupted. */
class CancelledMarker(@JvmField val wasInterrupted: Boolean)
