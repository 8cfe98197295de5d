/*
 * Carries the same list, field and text as FilterLeadsCommand, but its Completable runs
 * LeadRetrievalAction with code 6 when subscribed.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class SortLeadsCommand(
    val leadList: List<*>,
    val filterBy: String,
    val filterText: String
) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 6))
}
