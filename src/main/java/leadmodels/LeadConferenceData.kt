package leadmodels

import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference

/**
 * What the lead scanner screen shows for the loaded event: the lead retrieval title, the
 * exhibitor's name, position, organization and email, the account and conference they come from,
 * the secondary menu JSON, the event's data source, the device id, the event id and a flag.
 */
data class LeadConferenceData(
    val title: String?,
    val fullName: String,
    val position: String?,
    val organization: String?,
    val email: String?,
    val account: AccountDetails,
    val conference: Conference,
    val secondaryMenu: String,
    val eventDataSource: Any,
    val deviceId: String,
    val eventId: String,
    val flag: Boolean
)
