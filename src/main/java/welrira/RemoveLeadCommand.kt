/*
 * Targets one lead account; on subscription, run's Completable executes LeadRetrievalAction with
 * this command and code 9.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class RemoveLeadCommand(val leadAccountId: String) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 9))
}
