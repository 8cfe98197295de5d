package kotlinx.coroutines

/** A continuation that can be cancelled. */
typealias k_2<T> = CancellableContinuation<T>
