/*
 * Bundles event, account, device, scan position and lead identifiers for one scanned lead;
 * subscribing to run's Completable invokes LeadRetrievalAction with this command and 13.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import usecase.LeadCommand

class LeadScanCommand(
    val eventId: String,
    val eventCode: Int,
    val accountId: String,
    val clientCode: Int,
    val deviceGuid: String,
    val deviceName: String,
    val scanIndex: Int,
    val scanTotal: Int,
    val leadGuid: String,
    val leadDateScanned: String
) : LeadCommand {
    override fun run(): Completable =
        Completable.fromAction(LeadRetrievalAction(this, 13))
}
