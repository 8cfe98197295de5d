package app.velmelor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The sync steps are plain Function<Any, Any> whose result is the next stream; this lets the
// chains hand them to concatMap.
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.concatMap(step: Function<Any, Any>): Observable<Any> =
    (this as Observable<Any>).concatMap(Function<Any, ObservableSource<Any>> { step.apply(it) as ObservableSource<Any> })

/** The same for flatMap, with delayed errors and at most [maxConcurrency] steps at once. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(step: Function<Any, Any>, delayErrors: Boolean, maxConcurrency: Int): Observable<Any> =
    (this as Observable<Any>).flatMap(Function<Any, ObservableSource<Any>> { step.apply(it) as ObservableSource<Any> }, delayErrors, maxConcurrency)
