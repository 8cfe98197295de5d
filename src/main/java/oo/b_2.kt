package oo

import io.getstream.chat.android.ui.feature.search.SearchInputView

/** Runs the search of a search box for the query typed. */
class b_2(@JvmField val view: SearchInputView, @JvmField val query: String) : Runnable {
    override fun run() {
        view.onQueryChanged?.invoke(query)
    }
}
