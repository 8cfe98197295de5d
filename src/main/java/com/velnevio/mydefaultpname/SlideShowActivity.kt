package com.velnevio.mydefaultpname

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import app.dispatch.TaskDispatcher
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import slides.SlideEvent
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
        // Registered before the slides load: a slide already in the memory cache reports at once.
        EventBus.getDefault().register(this)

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
            imageLoader.displayWithListener(view, presentation.getFilenameURL(slide.toString(), updatedSlides, speakerId), null,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String?, shown: View?, loadedImage: Bitmap?) {
                        slideBitmap = loadedImage
                        EventBus.getDefault().post(SlideEvent(slide - 1))
                    }
                })
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A slide has loaded: the current page shows it tinted, and auto-play may turn the page. */
    @Subscribe
    fun onEvent(event: SlideEvent) {
        runOnUiThread(TaskDispatcher(25, this, event))
    }

    /** The page shown, counting from 1. */
    var currentPage = 1

    /** The bitmap of the slide loaded last, shown when its SlideEvent arrives. */
    var slideBitmap: android.graphics.Bitmap? = null

    /** Whether slides advance on their own while audio plays. */
    var autoPlayEnabled = false

    /** Whether slide audio is playing. */
    var isPlaying = false

    /** The event settings, read again on each slide event. */
    var settings: com.velnevio.mydefaultpname.settings.SettingsInfo =
        EventScribeApplication.getSettings() ?: com.velnevio.mydefaultpname.settings.SettingsInfo()

    private fun slideViews(): LinearLayout =
        (findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout

    /** The image view of the current page. */
    val slideImageView: ImageView
        get() = slideViews().getChildAt(currentPage - 1) as ImageView

    /** The theme's accent colour, used to tint the slide drawable. */
    fun getTintColor(): Int {
        val value = android.util.TypedValue()
        theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }

    /** Scrolls to the given page (counting from 1) and makes it the current one; a page past the last is ignored. */
    fun showPage(page: Int) {
        val slides = slideViews()
        val view = slides.getChildAt(page - 1) ?: return
        currentPage = page
        (slides.parent as ScrollView).smoothScrollTo(0, view.top)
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
