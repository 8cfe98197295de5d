package events

/** How a shown notice may be handled: dismissed by the user, or retried. */
interface Listener {
    fun isRetryable(): Boolean

    fun isDismissable(): Boolean
}
