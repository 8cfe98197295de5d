package com.velnevio.mydefaultpname.actionbar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper

/** The schedule's presentations by title, narrowed to those whose title holds the text typed. */
class ScheduleListFragment : Fragment() {

    /** The text the schedule is filtered by; null or empty shows every presentation. */
    var currentFavoritesDataFilter: CharSequence? = null

    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        recreateScheduleCursor(currentFavoritesDataFilter)
        return list
    }

    /** Reloads the schedule rows for the filter, sorted by title. */
    fun recreateScheduleCursor(filter: CharSequence?) {
        val adapter = adapter ?: return
        @Suppress("UNCHECKED_CAST")
        val dao = DatabaseHelper.getInstance(requireContext()).daoFor(PresentationData::class.java) as Dao<PresentationData, String>
        val query = dao.queryBuilder().orderBy("PresentationTitleSorting", true)
        if (!filter.isNullOrEmpty()) {
            query.where().like("presentationTitle", SelectArg("%$filter%"))
        }
        adapter.clear()
        adapter.addAll(query.query().mapNotNull { it.title })
        adapter.notifyDataSetChanged()
    }
}
