/*
 * Shows one poster presenter, found through PosterPresenterDao by the "presenterId" extra, and
 * closes at once when no row matches. The screen is a vertical layout holding the name and an
 * action bar from ItemActions. The bookmark action reads and writes through the nested Speaker,
 * which keeps the flag on the row as "1" or "0" and saves it with the dao's update.
 */
package com.velnevio.mydefaultpname.posters.speakers

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.BookmarkItem
import app.actions.ItemActions
import app.actions.MenuItemData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterDao
import com.velnevio.mydefaultpname.presenters.PosterPresenterData

/**
 * The details of one poster speaker (a poster presenter), whose harvester id is given in extra
 * "presenterId". With extra "readOnly" the speaker cannot be bookmarked from here.
 */
class PosterSpeakerDetailsActivity : BaseActivity() {

    @JvmField
    var readOnly: Boolean = false

    lateinit var posterItem: Speaker

    /** The speaker's actions: e-mail, and the bookmark unless read only. */
    lateinit var actions: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readOnly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
        val conference = conference
        val dao = PosterPresenterDao(this, conference)
        val data = dao.k(mapOf("harvesterId" to intent.getStringExtra(EXTRA_PRESENTER_ID))) as PosterPresenterData?
        if (data == null) {
            finish()
            return
        }
        posterItem = Speaker(data, dao)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val name = TextView(this)
        // A null first or last name is dropped, so "Ann" alone has no trailing space; both null
        // give an empty name.
        name.text = listOfNotNull(data.fn, data.ln).joinToString(" ")
        root.addView(name)
        setContentView(root)
        val bookmark = MenuItemData(10).apply {
            bookmarkItem = object : BookmarkItem {
                override fun isBookmarked() = posterItem.isBookmarked
                override fun isBlueStyle() = false
                // Passing the negated state makes each tap flip the stored flag, e.g. "1" becomes
                // "0".
                override fun toggleBookmark() = posterItem.toggleBookmark(!posterItem.isBookmarked)
            }
        }
        // onEach attaches the presenter row to every action and returns the same list.
        actions = ItemActions.show(this, root, (if (readOnly) listOf(MenuItemData(17)) else listOf(MenuItemData(17), bookmark))
            .onEach { it.posterPresenter = data })
    }

    /** The speaker shown, with its bookmark. */
    class Speaker(private val data: PosterPresenterData, private val dao: PosterPresenterDao) {
        /**
         * Any value other than "1", null included, counts as not bookmarked.
         */
        val isBookmarked: Boolean
            get() = data.bookmarked == "1"

        fun toggleBookmark(bookmarked: Boolean) {
            data.bookmarked = if (bookmarked) "1" else "0"
            dao.dao.update(data)
        }
    }

    companion object {
        const val EXTRA_PRESENTER_ID = "presenterId"
        const val EXTRA_READ_ONLY = "readOnly"
    }
}
