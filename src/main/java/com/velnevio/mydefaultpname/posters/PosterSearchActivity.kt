package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.base.BaseActivity

/** Searches the event's posters; [items] holds the current matches. */
class PosterSearchActivity : BaseActivity() {
    @JvmField
    var items: List<PosterData> = emptyList()

    /** Shows [items] as the matches, or the empty state when there are none. */
    fun showItems(items: List<PosterData>) {
        this.items = items
        hideLoading()
        if (items.isEmpty()) onEmptyState() else onLoadComplete()
    }
}
