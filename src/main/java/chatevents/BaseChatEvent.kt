package chatevents

import java.util.Date

/**
 * A chat event as the client publishes it to its listeners: the wire type (for example
 * "connection.connecting"), the time it was stamped, and the raw created_at text when the server sent one.
 */
abstract class BaseChatEvent(
    val type: String,
    val rawCreatedAt: String?,
    val createdAt: Date,
) {
    /** The value an event is keyed and filtered by: its wire type. */
    open fun eventValue(): String = type
}
