package com.velnevio.mydefaultpname.todos

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.meeting.MeetingData
import database.DatabaseHelper

/**
 * The event's to-dos by date and title, narrowed to the titles holding the search text and to the
 * date chosen in the filter above the list; a row opens the to-do.
 */
class TodoSearchActivity : BaseRecyclerActivity() {
    /** The date whose to-dos are listed; null or empty for all. */
    @JvmField
    var selectedTodoFilter: String? = null

    lateinit var list: ListView

    /** The to-dos listed, in the list's order. */
    val rows = ArrayList<MeetingData>()

    private lateinit var titles: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
        list.addHeaderView(filterGroup(todos().mapNotNull { it.date?.ifEmpty { null } }.distinct(), 6))
        titles = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        list.adapter = titles
        list.setOnItemClickListener { _, _, position, _ ->
            rows.getOrNull(position - list.headerViewsCount)?.let {
                startActivity(Intent(this, TodoDetailActivity::class.java).putExtra("todoId", it.id))
            }
        }
        runSearch(searchQuery)
    }

    /** The event's to-dos, by date and title. */
    private fun todos(): List<MeetingData> =
        DatabaseHelper.getInstance(this).getRuntimeExceptionDao(MeetingData::class.java)
            .queryForEq("appEventID", getConference().getEventId())
            .sortedWith(compareBy<MeetingData>({ it.date.orEmpty() }, { it.title.orEmpty().lowercase() }))

    override fun resetResults() {
        rows.clear()
        titles.clear()
    }

    override fun runSearch(query: String?) {
        searchQuery = query.orEmpty()
        val date = selectedTodoFilter
        resetResults()
        rows.addAll(todos().filter {
            (date.isNullOrEmpty() || it.date == date) && it.title.orEmpty().contains(searchQuery, ignoreCase = true)
        })
        titles.addAll(rows.map { it.title.orEmpty() })
    }
}
