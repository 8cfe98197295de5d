package com.velnevio.mydefaultpname

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper

/**
 * Shows a downloaded slide deck, one slide under the other, from the image cache. Extras:
 * "presentationID", "updatedSlides", "selectedSpeakerIDExtra", "slideVersionExtra", "optionExtra".
 */
class SlideShowActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val slides = LinearLayout(this)
        slides.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        scroll.addView(slides)
        setContentView(scroll)

        val updatedSlides = intent.getBooleanExtra("updatedSlides", false)
        val speakerId = intent.getIntExtra("selectedSpeakerIDExtra", -1)
        val dao = DatabaseHelper.getInstance(this).daoFor(PresentationData::class.java)
            as com.j256.ormlite.dao.Dao<PresentationData, String>
        val data = intent.getStringExtra("presentationID")?.let { dao.queryForId(it) } ?: run {
            finish()
            return
        }
        val presentation = Presentation(data, getConference())
        for (slide in 1..presentation.getSlidesCount(updatedSlides, speakerId)) {
            val view = ImageView(this)
            view.adjustViewBounds = true
            slides.addView(view, LinearLayout.LayoutParams(-1, -2))
            imageLoader.display(view, presentation.getFilenameURL(slide.toString(), updatedSlides, speakerId))
        }
    }
}
