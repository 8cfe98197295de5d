/*
 * Pairs a lead account ID with answer JSON; subscribing to run executes LeadRetrievalAction with
 * this command and 15.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class SaveAnswersCommand(val leadAccountId: String, val answerJson: String) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 15))
}
