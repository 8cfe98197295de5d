package com.velnevio.mydefaultpname

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import dr.e_2
import slides.SlideEvent
import java.io.File
import java.util.concurrent.Executors

/**
 * Shows a presentation's slides one page at a time ([currentPage] counts from 1). A page's image
 * is decoded off the main thread; a [SlideEvent] tells the screen it is ready in [slideBitmap].
 * With [autoPlayEnabled] and playback running, the show moves on after each page.
 */
class SlideShowActivity : BaseActivity() {
    @JvmField
    var currentPage = 1

    lateinit var slideImageView: ImageView

    @JvmField
    @Volatile
    var slideBitmap: Bitmap? = null

    @JvmField
    var autoPlayEnabled = false

    @JvmField
    var isPlaying = false

    lateinit var settings: SettingsInfo

    /** The slide images, page 1 first. */
    @JvmField
    var slideFiles: List<File> = emptyList()

    /** The color the slide image is tinted with. */
    @JvmField
    var tintColor = Color.TRANSPARENT

    private val decoder = Executors.newSingleThreadExecutor()

    fun getTintColor(): Int = tintColor

    /** Moves to [page] (from 1) and starts decoding its image; pages past the last are ignored. */
    fun showPage(page: Int) {
        if (page < 1 || page > slideFiles.size) return
        currentPage = page
        val file = slideFiles[page - 1]
        decoder.execute {
            slideBitmap = BitmapFactory.decodeFile(file.path)
            e_2.c().f(SlideEvent(page - 1))
        }
    }

    override fun onDestroy() {
        decoder.shutdownNow()
        super.onDestroy()
    }
}
