package leadmodel

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import java.io.Serializable

/**
 * What the lead profile screen shows: the lead, its questions, the event it was scanned at, and
 * the lead license settings (license and IV, as text) of that event.
 */
data class LeadProfileData(
    val lead: Lead,
    val questionList: List<*>,
    val eventId: String,
    val leadLicense: String,
    val leadIV: String,
) : Serializable {
    /** The lead questions of the event, in their configured order. */
    val questions: List<Question>
        get() = questionList.filterIsInstance<Question>()
}
