package com.velnevio.mydefaultpname.news

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.dispatch3.TaggedDispatcher
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.velnevio.mydefaultpname.base.BaseActivity
import imageoptions.ImageOptions

/**
 * Shows a news item's image full screen (URL in extra "newsImageURL"), with a spinner while it
 * loads; the load callbacks are a kind 18 TaggedDispatcher.
 */
class NewsTraverseActivity : BaseActivity() {
    @JvmField
    var newsImage: ImageView? = null

    @JvmField
    var loadingView: View? = null

    /** The same spinner, under the name the load-cancel callback reads. */
    val progressView: View?
        get() = loadingView

    @JvmField
    val imageOptions = ImageOptions().apply {
        displayOptions = c_2().apply {
            d = true
            e = true
        }
    }

    @JvmField
    val imageListener: ImageLoadingListener = TaggedDispatcher(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, FrameLayout.LayoutParams(-1, -1))
        val spinner = ProgressBar(this)
        root.addView(spinner, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)
        newsImage = image
        loadingView = spinner
        imageLoader.displayWithOptions(image, intent.getStringExtra(EXTRA_IMAGE_URL), imageOptions, imageListener)
    }

    companion object {
        const val EXTRA_IMAGE_URL = "newsImageURL"
    }
}
