package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalStep
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import leadfilter.LeadFilterResult

// The lead list steps are plain functions whose result is the next source; these hand them to the
// Rx operators that take a source-returning function.

@Suppress("UNCHECKED_CAST")
internal fun Single<*>.concatMap(step: Function<Any, out Any?>): Single<Any> =
    (this as Single<Any>).concatMap(Function<Any, SingleSource<Any>> { step.apply(it) as SingleSource<Any> })

/** The last lead list step (LeadRetrievalStep kind 3) yields the list with its sort options and sections. */
@Suppress("UNCHECKED_CAST")
internal fun Single<*>.concatMap(step: LeadRetrievalStep): Single<LeadFilterResult> =
    (this as Single<Any>).concatMap(Function<Any, SingleSource<LeadFilterResult>> { step.apply(it) as SingleSource<LeadFilterResult> })

@Suppress("UNCHECKED_CAST")
internal fun Single<*>.onErrorResumeNext(handler: Function<Any, out Any?>): Single<Any> =
    (this as Single<Any>).onErrorResumeNext(Function<Throwable, SingleSource<Any>> { handler.apply(it) as SingleSource<Any> })
