package com.velnevio.mydefaultpname

import android.os.Bundle
import android.text.util.Linkify
import android.widget.TextView
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.pages.PageData
import database.DatabaseHelper

/**
 * Shows one content page to be signed; the extra "contentID" picks it: 1 the terms and conditions,
 * 2 the front matter. The text is the event's page of that id; signing it goes on, declining
 * closes the screen.
 */
class ContentDetailsActivity : BaseActivity() {
    @JvmField
    var contentId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        contentId = intent.getIntExtra("contentID", 0)
        super.onCreate(savedInstanceState)
        val page = DatabaseHelper.getInstance(this).daoFor(PageData::class.java).queryBuilder().where()
            .eq("id", contentId).and().eq("appEventID", getConference()?.eventId).queryForFirst()
        val title = getString(if (contentId == 2) R.string.front_matter_title else R.string.terms_title)
        LandingNavigator.ask(this, title, page?.info, getString(R.string.content_sign), getString(R.string.no), noCloses = true) {
            LandingNavigator.storeAccount(this) { if (contentId == 2) it.setFrontMatterSigned(true) else it.setPrivacySigned(true) }
        }
        Linkify.addLinks(findViewById<TextView>(R.id.first_run_text), Linkify.WEB_URLS)
    }
}
