/*
 * Targets one lead account; each subscription to run's Completable executes LeadRetrievalAction
 * built with this command and 8.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class ArchiveLeadCommand(val leadAccountId: String) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 8))
}
