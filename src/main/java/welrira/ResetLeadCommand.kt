/*
 * Holds a nullable lead ID; run returns a Completable that executes LeadRetrievalAction(this, 11)
 * when subscribed.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class ResetLeadCommand(val leadId: String?) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 11))
}
