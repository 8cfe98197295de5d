package gj

import java.util.Date

/** Dates used where a value has none. */
object DefaultDates {
    /** The date given to a message that has neither a server nor a local creation time: the epoch. */
    @JvmField
    val fallbackDate: Date = Date(0)
}
