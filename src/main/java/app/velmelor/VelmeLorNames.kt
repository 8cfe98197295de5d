package app.velmelor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The sync steps are plain Function<Any, Any> whose result is the next stream; this lets the
// chains hand them to concatMap.
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.concatMap(step: Function<Any, Any>): Observable<Any> =
    (this as Observable<Any>).concatMap(Function<Any, ObservableSource<Any>> { step.apply(it) as ObservableSource<Any> })
