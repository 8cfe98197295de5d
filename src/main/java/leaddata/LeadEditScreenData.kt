package leaddata

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.config.ConfigInfo

/** What the lead edit screen shows: the lead, its two option lists and the event's config. */
data class LeadEditScreenData(
    val lead: Lead,
    val firstOptions: List<Any>,
    val secondOptions: List<Any>,
    val config: ConfigInfo
)
