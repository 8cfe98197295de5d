package com.velnevio.mydefaultpname.booths

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.booth.list.BoothStaffFragment
import app.booth.ui.SocialLinkClickListener
import app.dispatch3.TaggedDispatcher
import com.velnevio.microscopy.R
import app.actions.ExhibitorOwner
import app.actions.IndexedMenuItem
import app.actions.ItemActions
import app.actions.MenuItemData
import app.actions.MenuWidget
import contacts.PresenterContact
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.base.BaseActivity
import database.DatabaseHelper

/**
 * One booth (id in extra "boothID"): its company name and number, a bookmark box that a
 * TaggedDispatcher saves, syncs and announces, its social links, its co-exhibitors and the booth
 * staff page (BoothStaffFragment).
 */
class BoothDisplayActivity : BaseActivity() {
    lateinit var booth: BoothData
    lateinit var boothDao: Dao<BoothData, String>
    /** The screen's bookmark box; the staff page's box shows the same booth's state. */
    lateinit var bookmark: CheckBox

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
        bookmark = CheckBox(this)
        bookmark.isChecked = bookmarks.isBookmarked()
        bookmark.setOnClickListener {
            bookmarks.toggleBookmark()
            bookmark.isChecked = bookmarks.isBookmarked()
            findViewById<CheckBox>(R.id.booth_page_bookmark)?.isChecked = bookmark.isChecked
        }
        root.addView(bookmark)
        val links = LinearLayout(this)
        listOf(booth.companyFacebook, booth.companyLinkedIn, booth.companyTwitter, booth.companyInstagram).forEachIndexed { index, url ->
            if (!url.isNullOrEmpty()) {
                links.addView(Button(this).apply {
                    setText(SOCIAL_LABELS[index])
                    setOnClickListener(SocialLinkClickListener(this@BoothDisplayActivity, index))
                })
            }
        }
        root.addView(links)
        booth.coExhibitors?.coExhibitorList?.forEach { coExhibitor ->
            root.addView(Button(this).apply {
                text = coExhibitor.name
                setOnClickListener {
                    startActivity(Intent(this@BoothDisplayActivity, CoExhibitorActivity::class.java).putExtra("coExhibitor", coExhibitor))
                }
            })
        }
        val page = FrameLayout(this)
        page.id = R.id.booth_staff_page
        root.addView(page)
        setContentView(root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.booth_staff_page, BoothStaffFragment().apply {
                arguments = Bundle().apply { putString("boothIdExtra", this@BoothDisplayActivity.booth.boothID) }
            }).commit()
        }
        val contact = PresenterContact(booth.companyName, booth.companyEmail)
        ItemActions.show(this, root, listOf(
            ExhibitorOwner(ExhibitorOwner.BOOTH_NOTES).apply { widget = MenuWidget("notes", getString(R.string.take_notes)) },
            MenuItemData(22), MenuItemData(23), MenuItemData(19), MenuItemData(12), MenuItemData(13), MenuItemData(20),
            MenuItemData(26), IndexedMenuItem(20)).onEach { it.booth = booth; it.exhibitor = booth; it.contact = contact })
    }

    companion object {
        const val EXTRA_BOOTH_ID = "boothID"

        private val SOCIAL_LABELS = intArrayOf(R.string.facebook, R.string.booth_linkedin, R.string.booth_twitter, R.string.booth_instagram)
    }
}
