package okhttp3

/**
 * An http or https URL; [i] is its full text.
 */
class y(@JvmField val i: String)
