package operators

import rx.Observable.OnSubscribe
import rx.Observable.Operator
import rx.Subscriber
import rx.exceptions.Exceptions
import rx.plugins.RxJavaHooks

/**
 * A source lifted through [operator]: a subscriber is wrapped by the operator, and the wrapper is
 * subscribed to [parent]. [kind] is 0 for this plain lift.
 */
class OperatorSubscribe(
    @JvmField val kind: Int,
    @JvmField val parent: OnSubscribe<Any?>,
    @JvmField val operator: Operator<Any?, Any?>,
) : OnSubscribe<Any?> {

    override fun call(subscriber: Subscriber<in Any?>) {
        try {
            val wrapped = RxJavaHooks.onObservableLift(operator).call(subscriber)
            try {
                wrapped.onStart()
                parent.call(wrapped)
            } catch (e: Throwable) {
                // The wrapper is subscribed already, so the failure goes to it.
                Exceptions.throwIfFatal(e)
                wrapped.onError(e)
            }
        } catch (e: Throwable) {
            // The operator itself failed: the original subscriber hears of it.
            Exceptions.throwIfFatal(e)
            subscriber.onError(e)
        }
    }
}
