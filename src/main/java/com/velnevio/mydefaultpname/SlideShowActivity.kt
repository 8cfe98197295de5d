package com.velnevio.mydefaultpname

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper
import slides.SlideHolder
import java.io.File

/**
 * Shows a downloaded slide deck, one slide under the other, from the image cache. Extras:
 * "presentationID", "updatedSlides", "selectedSpeakerIDExtra", "slideVersionExtra", "optionExtra".
 */
class SlideShowActivity : BaseActivity() {

    /** The slides shown, with their drawings, in order. */
    @JvmField
    val slideHolders = ArrayList<Any>()

    /** The index in slideHolders of the slide being looked at. */
    @JvmField
    var currentSlideIndex = 0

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
            slideHolders.add(SlideHolder(presentation.getId() + "_" + slide, view))
            imageLoader.display(view, presentation.getFilenameURL(slide.toString(), updatedSlides, speakerId))
        }
    }

    /** Stores the strokes drawn on a page, one line of x,y values per stroke; no strokes removes the file. */
    fun saveDrawing(paths: List<FloatArray>, pageId: String) {
        val file = File(File(filesDir, "drawings").apply { mkdirs() }, pageId)
        if (paths.isEmpty()) {
            file.delete()
        } else {
            file.writeText(paths.joinToString("\n") { it.joinToString(",") })
        }
    }
}
