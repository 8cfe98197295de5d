package leaddata

import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import eventdata.EventDataSource

/**
 * What the lead scanner screen shows: the lead retrieval title, the exhibitor's name, position,
 * organisation and email, the account and loaded event, the secondary menu, the event's data
 * source, the device id, the event id and the screen flag.
 */
class LeadConferenceData(
    val title: String?,
    val name: String,
    val position: String?,
    val organization: String?,
    val email: String?,
    val account: AccountDetails,
    val conference: Conference,
    val secondaryMenu: String,
    val eventDataSource: EventDataSource,
    val deviceId: String,
    val eventId: String,
    val flag: Boolean,
)
