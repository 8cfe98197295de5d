package com.velnevio.mydefaultpname

import android.view.View
import android.widget.ImageView
import app.dispatch3.TaggedDispatcher
import com.velnevio.mydefaultpname.base.BaseActivity
import imageoptions.ImageOptions

/** The screen showing one event map image, zoomable by touch, with a progress view while it loads. */
class MapTraverseActivity : BaseActivity() {
    lateinit var mapImage: ImageView
    lateinit var progressView: View

    /** Told how loading the map image went. */
    lateinit var imageListener: TaggedDispatcher

    /** The display options the map image is loaded with. */
    lateinit var imageOptions: ImageOptions
}
