package app.heap

import kotlin.coroutines.Continuation

/**
 * A coroutine that can be started in place (AppUtils.runUndispatched). [T] hands it the block's
 * result and answers the state it completed to, or a marker while children still run.
 */
abstract class q_2<T> : Continuation<T> {
    abstract fun T(state: Any?): Any?
}
