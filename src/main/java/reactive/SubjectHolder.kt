package reactive

import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import resource.Resource

/**
 * Runs [block] once on the I/O scheduler: [subject] holds LOADING first, then the result as
 * SUCCESS or the failure as ERROR, delivered on the main thread. [kind] only tells which caller
 * built it.
 */
class SubjectHolder<T : Any>(
    val params: Any? = null,
    block: () -> Single<T>,
    @Suppress("unused") val kind: Int = 0,
) {
    val subject: BehaviorSubject<Resource<T>> = BehaviorSubject.createDefault(Resource(Result.Status.LOADING, null, null))

    init {
        Single.defer { block() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> subject.onNext(Resource(Result.Status.SUCCESS, data, null)) },
                { error -> subject.onNext(Resource(Result.Status.ERROR, null, error)) }
            )
    }
}
