package com.velnevio.mydefaultpname.news

import android.view.View
import android.widget.ImageView
import com.velnevio.mydefaultpname.base.BaseActivity

/** The screen showing one news item, whose image shows once loaded, with a progress view meanwhile. */
class NewsTraverseActivity : BaseActivity() {
    @JvmField
    var newsImage: ImageView? = null

    @JvmField
    var progressView: View? = null
}
