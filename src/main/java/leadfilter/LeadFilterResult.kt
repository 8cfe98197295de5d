package leadfilter

import app.sort.LeadSection
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

/**
 * A sorted lead list ready to show: the leads, the sort categories (tag -> key), the selected
 * category, the header title at each section start, and the side-index entries.
 */
class LeadFilterResult(
    val sections: MutableList<Lead>,
    val categories: Map<String, String>,
    val selectedCategory: String,
    val sectionsMap: MutableMap<String, Int>,
    val sideIndexInfoList: MutableList<LeadSection>,
)
