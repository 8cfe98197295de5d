/*
 * Carries the device GUID and name that LeadLicenseFetcher sends; run defers
 * LeadRetrievalAction(this, 12) until subscription.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class RegisterDeviceCommand(val deviceGuid: String, val deviceName: String) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 12))
}
