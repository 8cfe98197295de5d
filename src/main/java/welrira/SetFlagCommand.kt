/*
 * A command whose run wraps a DocCompletionAction built with the fixed code 11 in a Completable;
 * the enabled flag is not passed to it.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.DocCompletionAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class SetFlagCommand(val enabled: Boolean) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(DocCompletionAction(11))
}
