/*
 * Carries a device GUID and name like RegisterDeviceCommand, but run's Completable invokes
 * LeadRetrievalAction with code 14 on subscription.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class UnregisterDeviceCommand(val deviceGuid: String, val deviceName: String) :
    LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 14))
}
