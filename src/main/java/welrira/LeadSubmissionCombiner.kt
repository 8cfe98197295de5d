/*
 * Acts as an RxJava BiFunction that pairs a lead and its question list with the active event ID
 * and the configured lead license and IV in a LeadProfileData.
 */
package welrira

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.BiFunction
import leadmodel.LeadProfileData

object LeadSubmissionCombiner : BiFunction<Lead, List<*>, LeadProfileData> {
    override fun apply(lead: Lead, questions: List<*>): LeadProfileData {
        val eventId = EventScribeApplication.getActiveEvent().eventID
        val leadLicense = EventScribeApplication.getEventConfig().leadJsonObject.licenseSettings.leadLicense
        val leadIV = EventScribeApplication.getEventConfig().leadJsonObject.licenseSettings.leadIV
        // eventId!! throws NullPointerException if the active event has no ID; license and IV are
        // passed as strings.
        return LeadProfileData(
            lead,
            questions,
            eventId!!,
            leadLicense.toString(),
            leadIV.toString()
        )
    }
}
