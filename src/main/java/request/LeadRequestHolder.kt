package request

import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import resource.Resource

/**
 * Runs one request for [params]: [subject] first holds LOADING, then the request's data as SUCCESS
 * (with no data when it found nothing and [emptyIsSuccess] is set) or its failure as ERROR. The request runs on the I/O scheduler and its outcome is delivered on
 * the main thread; the subject replays the latest state to whoever subscribes.
 */
class LeadRequestHolder<T : Any>(val params: Any?, request: () -> Single<T>, emptyIsSuccess: Boolean = false) {

    val subject: BehaviorSubject<Resource<T>> = BehaviorSubject.createDefault(Resource(Result.Status.LOADING, null, null))

    init {
        Single.defer { request() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> subject.onNext(Resource(Result.Status.SUCCESS, data, null)) },
                { error ->
                    // A request that found nothing (an empty Maybe as a Single) succeeds with no data.
                    subject.onNext(if (emptyIsSuccess && error is NoSuchElementException) Resource(Result.Status.SUCCESS, null, null)
                        else Resource(Result.Status.ERROR, null, error))
                }
            )
    }
}
