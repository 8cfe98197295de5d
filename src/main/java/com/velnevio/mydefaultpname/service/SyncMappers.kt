package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Maps of the event info download: [toResult] turns a finished step into its success, true;
 * [joinDownloads] joins two finished downloads (both true) into true.
 */
object SyncMappers {
    @JvmField
    val joinDownloads = BiFunction<Any?, Any?, Any> { first, second ->
        first as Boolean
        second as Boolean
        true
    }

    @JvmField
    val toResult = Function<Any, Boolean> { true }
}

/** flatMap with a step that answers an ObservableSource as Any (as SyncStepFunction does), at most [maxConcurrency] at once. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(mapper: Function<Any, Any>, maxConcurrency: Int): Observable<Any> =
    flatMap({ mapper.apply(it) as ObservableSource<Any> }, maxConcurrency)
