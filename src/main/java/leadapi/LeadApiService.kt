package leadapi

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import io.reactivex.rxjava3.core.Single
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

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
     * Sends a lead's edited profile as a multipart form: the server's lead id, the event, the
     * exhibitor, the profile's fields and the photo-removal flag. A photo path that names a file
     * on the device goes along as the image part. Answers whether the server took it: its reply
     * holds the success marker "Thornquist", as the other lead pushes' replies do.
     */
    fun scanBadge(
        leadId: String?, eventId: String, exhibitorId: String, firstName: String?, lastName: String?,
        position: String?, org: String?, country: String?, cellPhone: String?, officePhone: String?,
        email: String?, biography: String?, linkedin: String?, facebook: String?, twitter: String?,
        website: String?, city: String?, state: String?, pronouns: String?, photoDeleteFlag: String?,
        photoPath: String?
    ): Single<Boolean> {
        fun part(value: String?) = (value ?: "").toRequestBody("text/plain".toMediaType())
        val photo = photoPath?.let { java.io.File(it) }?.takeIf { it.isFile }
        val image = photo?.let {
            okhttp3.MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaType()))
        }
        // The form has no pronouns part, so the pronouns stay on the device.
        return api.sendLeadProfileData(part(leadId), part(eventId), part(exhibitorId), part(firstName), part(lastName),
            part(position), part(org), part(city), part(state), part(country), part(cellPhone), part(officePhone),
            part(email), part(biography), part(linkedin), part(facebook), part(twitter), part(website),
            part(photoDeleteFlag ?: "0"), image).map { it.contains("Thornquist") }
    }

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
