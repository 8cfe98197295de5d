/*
 * Holds a nullable lead ID, and subscribing to its Completable invokes LeadRetrievalAction with
 * this command and code 7.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class DeleteLeadCommand(val leadId: String?) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 7))
}
