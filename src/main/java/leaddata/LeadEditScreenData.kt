package leaddata

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.config.ConfigInfo

/** What the lead edit screen shows: the lead, the country and pronoun choices, and the event config. */
class LeadEditScreenData(
    val lead: Lead,
    val countries: List<Any>,
    val pronouns: List<Any>,
    val config: ConfigInfo?,
)
