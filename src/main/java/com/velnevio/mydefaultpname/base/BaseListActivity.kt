package com.velnevio.mydefaultpname.base

import android.widget.ListView

/** A screen showing one list; [listView] is set once the screen's layout is bound. */
open class BaseListActivity : BaseActivity() {
    @JvmField
    var listView: ListView? = null
}
