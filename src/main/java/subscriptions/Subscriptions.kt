package subscriptions

import rx.Subscription

object Subscriptions {
    /** A subscription that is already unsubscribed. */
    @JvmField
    val UNSUBSCRIBED: Subscription = rx.subscriptions.Subscriptions.unsubscribed()
}
