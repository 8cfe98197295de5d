/*
 * Pairs a lead account ID with a tags string; subscribing to run's Completable executes
 * LeadRetrievalAction with this command and 18.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class TagLeadCommand(val leadAccountId: String, val actionTags: String) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 18))
}
