package com.velnevio.mydefaultpname.posters

import app.tasks.TaskRunnable
import app.sync.queue.OrmDataStore
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import labels.LabelHelper
import sections.SectionHeader

/**
 * Searches the event's posters; [items] holds the current matches. The extra "searchOption" picks
 * them: 3 a track ("posterTrack"), 7 and 11 a day ("posterDate"), 8 a session ("posterSession"),
 * 10 a topic ("topic"), others all; "buildCodeFilter" ("@@@"-joined) keeps those of the codes
 * listed; the poster filter, when set, keeps those of that day. A row opens the poster.
 */
class PosterSearchActivity : SectionListActivity() {
    @JvmField
    var items: List<PosterData> = emptyList()

    /** The day ("posterDate") whose posters are listed; null or empty for all. */
    @JvmField
    var selectedPosterFilter: String? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        items = search()
        list.post(TaskRunnable(this, 18))
    }

    override fun loadSections(): Map<SectionHeader, List<*>> =
        mapOf(SectionHeader(LabelHelper(eventInfo?.getLabels()).getLabel(12), 3, R.layout.universal_poster_row, 0) to items)

    override fun runSearch(query: String?) {
        searchQuery = query.orEmpty()
        showItems(search())
    }

    /** Shows [items] as the matches, or the empty state when there are none. */
    fun showItems(items: List<PosterData>) {
        this.items = items
        showSections(loadSections())
    }

    /** The event's posters that the extras select, by number. */
    fun search(): List<PosterData> {
        val params = ParamMap()
        params.addEquals("appEventID", getConference().getEventId())
        val column = when (intent.getIntExtra("searchOption", 0)) {
            3 -> "track" to "posterTrack"
            7, 11 -> "posterDate" to "posterDate"
            8 -> "session" to "posterSession"
            10 -> "topic" to "topic"
            else -> null
        }
        column?.let { (name, extra) -> intent.getStringExtra(extra)?.let { params.addEquals(name, it.replace("'", "&#39;")) } }
        intent.getStringExtra("buildCodeFilter")?.takeIf { it.isNotEmpty() }?.let {
            params.addIn("buildCodeFilter", it.split("@@@"))
        }
        selectedPosterFilter?.takeIf { it.isNotEmpty() }?.let { params.addEquals("posterDate", it) }
        params.addOrderBy("posterNumber")
        return OrmDataStore(applicationContext, 10).query(params)
    }
}
