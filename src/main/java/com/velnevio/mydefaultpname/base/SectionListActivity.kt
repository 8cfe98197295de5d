package com.velnevio.mydefaultpname.base

import android.os.Bundle
import android.widget.ExpandableListView
import androidx.media3.common.f_2
import com.velnevio.mydefaultpname.presentations.QueryBuilder
import com.velnevio.mydefaultpname.recycler.SearchResultsAdapter
import imaging.DisplayOptionsHolder
import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2
import listeners.SearchChildClickListener
import sections.SectionHeader

/**
 * A screen listing stored rows in sections: [loadSections] gives each section's header (its type
 * picks the row layout and binding, as in the universal search) with its rows. Sections without
 * rows are left out; a tapped row opens its item (SearchChildClickListener). A search shows the
 * sections again, with the screen's filters as they are now.
 */
abstract class SectionListActivity : BaseRecyclerActivity() {
    lateinit var list: ExpandableListView

    val displayOptions = DisplayOptionsHolder()

    /** The sections shown, in order, with their rows. */
    var sections: Map<SectionHeader, List<*>> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ExpandableListView(this)
        setContentView(list)
        list.setOnChildClickListener(SearchChildClickListener(this, SearchChildClickListener.UNIVERSAL_SEARCH))
        showSections(loadSections())
    }

    override fun resetResults() = showSections(emptyMap())

    override fun runSearch(query: String?) {
        searchQuery = query.orEmpty()
        showSections(loadSections())
    }

    /** The sections to list, with their rows, read from the extras and the stored event data. */
    abstract fun loadSections(): Map<SectionHeader, List<*>>

    /** Shows [found] (empty sections left out), or the empty state when no section has rows. */
    fun showSections(found: Map<SectionHeader, List<*>>) {
        sections = found.filterValues { it.isNotEmpty() }
        val headers = sections.keys.toList()
        val binder = b_2(eventInfo, null, null, null, null, b_2.SEARCH_DATA).M()
        list.setAdapter(SearchResultsAdapter(this, headers, HashMap<SectionHeader?, Any?>(sections), imageLoader, getConference(), displayOptions,
            binder, binder))
        headers.indices.forEach { list.expandGroup(it) }
        hideLoading()
        if (headers.isEmpty()) onEmptyState() else onLoadComplete()
    }

    /** The event's rows of [store] in the order [orderBy], as one section of [type] drawn with [layout]. */
    fun eventRows(title: String?, type: Int, layout: Int, store: f_2, orderBy: String): Map<SectionHeader, List<*>> {
        val query = QueryBuilder()
        query.whereEquals("appEventID", getConference().getEventId())
        query.setOrderByClause(orderBy)
        return mapOf(SectionHeader(title, type, layout, 0) to store.z(query))
    }
}
