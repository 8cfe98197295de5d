package com.velnevio.mydefaultpname.base

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import com.velnevio.microscopy.R

/**
 * A screen showing one list; [listView] is set once the screen's layout is bound. The screen sets
 * its title ([updateTitle]) when created; each time it is shown its items are read again
 * ([getFilteredItems] with the current filter) and handed to [setListItems], which builds an
 * adapter and applies it ([applyAdapter]). A tapped row goes to [onItemClick].
 */
abstract class BaseListActivity : BaseActivity(), AdapterView.OnItemClickListener {
    @JvmField
    var listView: ListView? = null

    /** Whether the list's adapter is a section index (the fast-scroll letters are shown). */
    @JvmField
    var sectionIndexEnabled = false

    /** The text the list is filtered by; null for none. */
    @JvmField
    var currentFilter: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.menu_list)
        listView = findViewById(R.id.menu_list)
        listView!!.onItemClickListener = this
        updateTitle()
    }

    override fun onResume() {
        super.onResume()
        setListItems(getFilteredItems(currentFilter))
    }

    /** Sets the screen's title and header. */
    abstract fun updateTitle()

    /** The list's items for [currentFilter] (all of them for null or empty). */
    abstract fun getFilteredItems(currentFilter: CharSequence?): List<*>

    /** Builds the adapter for [listItems] and applies it. */
    abstract fun setListItems(listItems: List<*>)

    /** Whether the screen makes its own adapter rather than a text list. */
    abstract fun usesCustomAdapter(): Boolean

    /** Whether the items are sorted alphabetically. */
    abstract fun isSortedList(): Boolean

    /** Whether a search bar filters the list. */
    abstract fun showsSearchBar(): Boolean

    /** Whether the list can be searched through its section index. */
    abstract fun isSearchableMode(): Boolean

    /** Shows [adapter] in the list. */
    fun applyAdapter(adapter: BaseAdapter) {
        listView!!.isFastScrollEnabled = sectionIndexEnabled
        listView!!.adapter = adapter
    }

    /** Loading the items failed part way; the items read so far are shown. */
    fun onLoadError() {
        Log.w("BaseListActivity", "Loading the list of ${javaClass.simpleName} failed")
    }

    abstract override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
}
