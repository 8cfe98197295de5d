package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import app.support.AppUtils
import android.os.Build
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// The lead steps are plain Function<Any, Any> whose result is the next source; these let the
// chains hand them to the Rx operators that take a source-returning function.

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.concatMap(step: Function<Any, Any>): Single<Any> =
    (this as Single<Any>).concatMap(Function<Any, SingleSource<Any>> { step.apply(it) as SingleSource<Any> })

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.onErrorResumeNext(handler: Function<Throwable, Any>): Single<Any> =
    (this as Single<Any>).onErrorResumeNext(Function<Throwable, SingleSource<Any>> { handler.apply(it) as SingleSource<Any> })

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.concatMapCompletable(step: Function<Any, Any>): Completable =
    (this as Single<Any>).flatMapCompletable(Function<Any, CompletableSource> { step.apply(it) as CompletableSource })

@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(step: Function<Any, Any>): Observable<Any> =
    (this as Observable<Any>).flatMap(Function<Any, ObservableSource<Any>> { step.apply(it) as ObservableSource<Any> })

/** The device's maker and model, as sent with lead scans. */
fun AppUtils.Companion.getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER ?: ""
    val model = Build.MODEL ?: ""
    return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
}

/** The page asked for in the user list, as typed; it must be a positive number. */
val usecase.UserListParams.userId: String get() = page

/** The subject that carries the request's LOADING, SUCCESS and ERROR states. */
val request.LeadRequestHolder<*>.resultSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<*> get() = subject

/** Maps with a step typed for one input class, such as a lead list response. */
@Suppress("UNCHECKED_CAST")
fun <I : Any> Single<Any>.map(step: Function<I, out Any>): Single<Any> = map { step.apply(it as I) as Any }

/** The tags failure handler's step record (4 = tags), as DocCompletionAction. */
typealias RemoveScheduledVelmeLorUpdateAction = DocCompletionAction

/** The local lead store, as the tags failure handler names it. */
val LeadRetrievalRepositoryImpl.leadStorage: app.lead.LeadRepository get() = leadRepository
