package app.dispatch

/**
 * Which view tags a tagging pass sets: [timestampTagId] gets the time of the pass (System.nanoTime),
 * [clearedTagId] is cleared; -1 skips that tag.
 */
class ViewTagConfig(@JvmField val timestampTagId: Int, @JvmField val clearedTagId: Int)
