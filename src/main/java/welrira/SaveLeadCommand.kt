/*
 * Wraps a whole Lead object; run returns a Completable that, on each subscription, executes
 * LeadRetrievalAction with this command and 17.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class SaveLeadCommand(val lead: Lead) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 17))
}
