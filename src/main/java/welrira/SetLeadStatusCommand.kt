/*
 * Pairs a lead account ID with an integer status code; run defers LeadRetrievalAction(this, 16)
 * until subscription.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class SetLeadStatusCommand(val leadAccountId: String, val statusCode: Int) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 16))
}
