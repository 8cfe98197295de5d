/*
 * Wraps a whole Lead like SaveLeadCommand, but its Completable executes LeadRetrievalAction with
 * this command and code 19 when subscribed.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class UpdateLeadCommand(val lead: Lead) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 19))
}
