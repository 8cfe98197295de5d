package app.dispatch3

import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.presentations.ParamMap

/** The rows of the store that match [params]. */
fun OrmDataStore.query(params: ParamMap): List<*> = z(params)

/** Cancels the continuation, with [cause] when given. */
fun <T> kotlinx.coroutines.k_2<T>.m(cause: Throwable?): Boolean = cancel(cause)
