/*
 * Looks up one presenter by the id in the intent through PresenterDao and builds a plain vertical
 * screen of the presenter's name above a row of action items. When the extra is missing or the
 * lookup yields null, the activity finishes before any view is set, and presenter and actions are
 * never assigned. Every action item receives the same Presenter and PresenterContact before
 * ItemActions.show runs.
 */
package com.velnevio.mydefaultpname.presenters.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.BookmarkItem
import app.actions.ExhibitorOwner
import app.actions.IndexedMenuItem
import app.actions.ItemActions
import app.actions.MenuItemData
import app.actions.MenuWidget
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterData
import contacts.PresenterContact

/**
 * The details of one presenter, given by id in extra "presenterId"; closes when it is not stored.
 * Its actions: e-mail, add to the phone's contacts, call, website, bookmark and the speaker-ready scan.
 */
class PresenterDetailsActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after the lookup succeeds; the bookmark callbacks below read it
     * later, when it is already set.
     */
    lateinit var presenter: Presenter

    /** The presenter's action buttons. */
    lateinit var actions: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val conference = EventScribeApplication.getConference()
        val presenterId = intent.getStringExtra("presenterId")
        // A missing extra skips the lookup, leaving data null so the screen closes.
        val data = presenterId?.let {
            // The result is cast to a nullable type, so a null result passes the cast.
            PresenterDao(this, conference).k(mapOf("presenterID" to it)) as PresenterData?
        }
        if (data == null) {
            finish()
            // Returning here stops the rest of the setup, so no views or actions are built for a
            // closing screen.
            return
        }
        presenter = Presenter(data, conference)
        // Missing name parts are dropped: fn "Ana" with ln null gives "Ana", and both null give
        // "".
        title = listOfNotNull(data.fn, data.ln).joinToString(" ")
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply { text = title })
        setContentView(root)
        // The contact is named with the title built above.
        val contact = PresenterContact(title.toString(), data.email)
        actions = ItemActions.show(this, root, listOf(MenuItemData(17), MenuItemData(1), IndexedMenuItem(20),
            ExhibitorOwner(ExhibitorOwner.CALL_PRESENTER).apply { widget = MenuWidget("call", getString(R.string.call)) },
            ExhibitorOwner(ExhibitorOwner.SPEAKER_READY_QR).apply { widget = MenuWidget("speakerReadyQr", getString(R.string.speaker_ready_qr)) },
            MenuItemData(10).apply {
                bookmarkItem = object : BookmarkItem {
                    override fun isBookmarked() = presenter.isBookmarked()
                    override fun isBlueStyle() = false
                    // The bookmark is flipped by passing the opposite of its current state.
                    override fun toggleBookmark() = presenter.toggleBookmark(!presenter.isBookmarked())
                }
            }).onEach { it.presenter = presenter; it.presenterContact = contact })
    }
}
