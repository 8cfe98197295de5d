package leadapi

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import io.reactivex.rxjava3.core.Single
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import okhttp3.ResponseBody

/**
 * The lead field pushes over the REST service. Each takes the exhibitor and staff ids, the
 * server's lead id, the event, the text to push and the device id, and answers with the raw
 * body, which the caller checks for the success marker.
 */
class LeadApiService(val api: ApiService) {

    /** Pushes the lead's action tags. */
    fun saveLead(
        exhibitorId: Int,
        staffId: Int,
        leadId: String,
        eventId: String,
        tags: String,
        deviceGuid: String
    ): Single<ResponseBody> =
        api.updateTags(leadId, eventId, exhibitorId.toString(), staffId, tags, deviceGuid)

    /** Pushes the lead's notes. */
    fun updateLead(
        exhibitorId: Int,
        staffId: Int,
        leadId: String,
        eventId: String,
        notes: String,
        deviceGuid: String
    ): Single<ResponseBody> =
        api.updateNotes(leadId, eventId, exhibitorId.toString(), staffId, notes, deviceGuid)

    /** Pushes the answers to the lead questions, as JSON. */
    fun archiveLead(
        exhibitorId: Int,
        staffId: Int,
        leadId: String,
        eventId: String,
        answerJson: String,
        deviceGuid: String
    ): Single<ResponseBody> =
        api.sendQuestionsDataToServer(leadId, eventId, exhibitorId.toString(), staffId, answerJson, deviceGuid)

    /**
     * Submits one scanned lead: the scanned user's account id as accountIDuser, the licence id,
     * the lead's GUID and its scan time as the caller formatted it; answers the server's view of it.
     */
    fun submitLead(
        eventId: String,
        exhibitorId: Int,
        accountId: String,
        staffId: Int,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: Int,
        licenseId: Int,
        leadGuid: String,
        leadDateScanned: String
    ): Single<LeadSubmittedResponse> =
        api.sendLeadDataToServer(eventId, exhibitorId, accountId, staffId, deviceGuid, deviceName,
            "put", leadAccountId, licenseId, leadGuid, leadDateScanned)
}
