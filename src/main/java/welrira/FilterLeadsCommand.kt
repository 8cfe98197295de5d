/*
 * Carries a lead list plus a filter field and text; subscribing to run's Completable executes
 * LeadRetrievalAction with this command and 5.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class FilterLeadsCommand(
    val leadList: List<*>,
    val filterBy: String,
    val filterText: String
) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 5))
}
