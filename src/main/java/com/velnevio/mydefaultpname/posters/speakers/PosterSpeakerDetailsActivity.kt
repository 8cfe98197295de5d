package com.velnevio.mydefaultpname.posters.speakers

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterData

/**
 * The details of one poster speaker, given in extra "presenterId". With extra "readOnly" the
 * speaker cannot be bookmarked from here.
 */
class PosterSpeakerDetailsActivity : BaseActivity() {

    @JvmField
    var readOnly: Boolean = false

    lateinit var posterItem: Speaker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readOnly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
        val conference = conference
        val data = PresenterDao(this, conference).k(mapOf("presenterID" to intent.getStringExtra(EXTRA_PRESENTER_ID)))
            as PresenterData?
        if (data == null) {
            finish()
            return
        }
        posterItem = Speaker(Presenter(data, conference))
        val name = TextView(this)
        name.text = listOfNotNull(data.fn, data.ln).joinToString(" ")
        setContentView(name)
    }

    /** The speaker shown, with its bookmark. */
    class Speaker(private val presenter: Presenter) {
        val isBookmarked: Boolean
            get() = presenter.isBookmarked()

        fun toggleBookmark(bookmarked: Boolean) = presenter.toggleBookmark(bookmarked)
    }

    companion object {
        const val EXTRA_PRESENTER_ID = "presenterId"
        const val EXTRA_READ_ONLY = "readOnly"
    }
}
