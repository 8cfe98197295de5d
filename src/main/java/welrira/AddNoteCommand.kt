/*
 * Wraps a note for a lead account as a command whose run defers LeadRetrievalAction with code 20
 * until subscription.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class AddNoteCommand(val leadAccountId: String, val notes: String) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 20))
}
