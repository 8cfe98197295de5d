package dates

import java.util.Date

object Dates {
    /** The date used when a message carries no timestamp: the epoch, older than any real one. */
    @JvmField
    val FALLBACK_DATE = Date(0L)
}
