package com.velnevio.mydefaultpname

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * Shows one content page to be signed; the extra "contentID" picks it: 1 the terms and conditions,
 * 2 the front matter.
 */
class ContentDetailsActivity : BaseActivity() {
    @JvmField
    var contentId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        contentId = intent.getIntExtra("contentID", 0)
        super.onCreate(savedInstanceState)
    }
}
