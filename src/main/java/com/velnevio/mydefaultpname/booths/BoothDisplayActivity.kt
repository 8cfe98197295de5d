package com.velnevio.mydefaultpname.booths

import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch3.TaggedDispatcher
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.base.BaseActivity
import database.DatabaseHelper

/**
 * One booth (id in extra "boothID"): its company name and number, and a bookmark box that a
 * TaggedDispatcher saves, syncs and announces.
 */
class BoothDisplayActivity : BaseActivity() {
    lateinit var booth: BoothData
    lateinit var boothDao: Dao<BoothData, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        boothDao = DatabaseHelper.getInstance(this).daoFor(BoothData::class.java) as Dao<BoothData, String>
        booth = intent.getStringExtra(EXTRA_BOOTH_ID)?.let { boothDao.queryForId(it) } ?: run {
            finish()
            return
        }
        val bookmarks = TaggedDispatcher(this, 0)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val name = TextView(this)
        name.text = listOfNotNull(booth.companyName, booth.companyBoothNumber).joinToString(" - ")
        root.addView(name)
        val bookmark = CheckBox(this)
        bookmark.isChecked = bookmarks.isBookmarked()
        bookmark.setOnClickListener {
            bookmarks.toggleBookmark()
            bookmark.isChecked = bookmarks.isBookmarked()
        }
        root.addView(bookmark)
        setContentView(root)
    }

    companion object {
        const val EXTRA_BOOTH_ID = "boothID"
    }
}
