package app.lead

import app.actions2.DispatchAction
import database.DatabaseHelper
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Local database access for leads and lead retrieval licenses.
 */
class LeadRepository(
    val database: DatabaseHelper
) {

    /** Reads the license of the account; fails with NoLeadLicenseException when there is none. */
    fun getLicense(eventId: String, clientId: String, accountId: String): Single<Any?> =
        Single.fromCallable(LeadLookupCallable(this, eventId, clientId, accountId, LeadLookupCallable.MODE_GET_LICENSE))

    /** Reads the lead with the given account id. */
    fun getLead(eventId: String, clientId: String, leadAccountId: String): Single<Any?> =
        Single.fromCallable(LeadLookupCallable(this, eventId, clientId, leadAccountId, LeadLookupCallable.MODE_GET_LEAD))

    /** Runs operation 4 of [DispatchAction] on the lead. */
    fun saveLead(lead: LeadEntity): Completable =
        Completable.fromAction(DispatchAction(4, this, lead))
}
