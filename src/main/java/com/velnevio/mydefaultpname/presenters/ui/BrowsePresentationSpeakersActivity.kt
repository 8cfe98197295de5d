package com.velnevio.mydefaultpname.presenters.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sort.RowBinder
import app.sort.RowConfig
import app.sort.SectionSource
import app.speakers.index.SpeakerFilterSource
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.presenters.PresenterListDao
import com.velnevio.mydefaultpname.recycler.RecyclerSectionAdapter
import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2

/**
 * The screen listing the presentation speakers (speaker bios), opened from the menu screen
 * (MenuActivity), working from the browse-by-attribute
 * source that drives it (SpeakerFilterSource): its options menu offers the attributes in the
 * source's mode order (city, country, credentials, organization, state); picking one lists that
 * attribute's values, and a value lists the speakers the source's filter selects.
 */
class BrowsePresentationSpeakersActivity : BaseActivity(), RowConfig.RowListener {
    lateinit var presenters: PresenterListDao
    lateinit var list: RecyclerView

    /** The browse in progress (its values are listed), or null while speakers are listed. */
    var source: SectionSource? = null

    /** The speakers listed. */
    var speakers: List<PresenterData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.browse_speakers)
        list = findViewById(R.id.speaker_list)
        list.layoutManager = LinearLayoutManager(this)
        presenters = PresenterListDao(this, getConference())
        showSpeakers(ParamMap())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        resources.getStringArray(R.array.speaker_filter_modes).forEachIndexed { mode, label ->
            menu.add(Menu.NONE, mode, mode, label)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        browseBy(item.itemId)
        return true
    }

    /** Lists the values of the attribute of [mode] (SpeakerFilterSource's numbering). */
    fun browseBy(mode: Int) {
        source?.detach()
        val filter = SpeakerFilterSource(c_2(), getConference().getEventId(), mode)
        filter.attach(this)
        source = filter
        list.adapter = filter.createAdapter(this, filter.loadFilterValues(null, presenters, false), this)
    }

    override fun onRowClick(position: Int) {
        source?.onItemSelected(this, position)
    }

    /** Lists the event's speakers that the filter the source left in [threadDao] selects. */
    fun applyFilter(threadDao: c_2) {
        showSpeakers(threadDao.f as ParamMap)
        source?.detach()
        source = null
    }

    override fun onDestroy() {
        source?.detach()
        super.onDestroy()
    }

    private fun showSpeakers(query: ParamMap) {
        query.addEquals("appEventID", getConference().getEventId())
        query.sortOrder = "presenterLastName COLLATE NOCASE"
        speakers = presenters.getPresenters(query)
        list.adapter = RecyclerSectionAdapter(this, RowConfig().apply {
            items = speakers.map { it.fulln2 }
            binder = RowBinder()
            layoutId = R.layout.recycler_title_row
        })
    }
}
