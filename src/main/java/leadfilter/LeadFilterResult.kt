package leadfilter

import app.sort.LeadSection
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadTextFilter
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

/**
 * A sorted lead list ready to show: the leads, the sort categories (key -> name), the selected
 * category, the header title at each section start, and the side-index entries.
 */
class LeadFilterResult(
    val sections: MutableList<Lead>,
    val categories: Map<String, String>,
    val selectedCategory: String,
    val sectionsMap: MutableMap<String, Int>,
    val sideIndexInfoList: MutableList<LeadSection>,
) {
    /**
     * A sorted list with the [headers] and [sideIndex] built for [category] (a name in
     * LeadTextFilter.SORT_CATEGORIES; another value selects Name).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(sections: List<Lead>, headers: Map<String, Int>, sideIndex: List<Any>, category: String) : this(
        sections.toMutableList(),
        LeadTextFilter.SORT_CATEGORIES,
        category.takeIf { it in LeadTextFilter.SORT_CATEGORIES.values } ?: LeadTextFilter.SORT_CATEGORIES.getValue(LeadTextFilter.NAME_KEY),
        headers.toMutableMap(),
        (sideIndex as List<LeadSection>).toMutableList(),
    )
}
