package com.velnevio.mydefaultpname

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.dispatch3.TaggedDispatcher
import com.velnevio.mydefaultpname.base.BaseActivity
import imageoptions.ImageOptions

/**
 * Shows a map image (URL in extra "mapImageURL") with a spinner while it loads; the load callbacks
 * are a kind 22 TaggedDispatcher.
 */
class MapTraverseActivity : BaseActivity() {
    lateinit var mapImage: ImageView
    lateinit var progressView: ProgressBar
    val imageListener = TaggedDispatcher(this, 22)
    val imageOptions = ImageOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        mapImage = ImageView(this)
        mapImage.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(mapImage, FrameLayout.LayoutParams(-1, -1))
        progressView = ProgressBar(this)
        root.addView(progressView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)
        imageLoader.loadImage(mapImage, intent.getStringExtra(EXTRA_IMAGE_URL), imageOptions, imageListener)
    }

    companion object {
        const val EXTRA_IMAGE_URL = "mapImageURL"
    }
}
