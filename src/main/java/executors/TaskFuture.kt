package executors

import futures.ResolvableFutureBase

/** A future completed from a task's result. */
class TaskFuture<V> : ResolvableFutureBase<V>()
