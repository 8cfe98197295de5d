package leads

import app.actions2.DispatchAction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import welrira.LeadAccountLoader

/** Kind 6: stores a downloaded lead list in the local lead store of [useCase]'s repository, in one batch. */
class LeadStoreFunction(val useCase: LeadAccountLoader?, val kind: Int) : Function<Any, Completable> {
    override fun apply(t: Any): Completable {
        val repository = useCase!!.repository as LeadRetrievalRepositoryImpl
        return Completable.fromAction(DispatchAction(kind, repository.leadLocalDataSource, t))
    }
}
