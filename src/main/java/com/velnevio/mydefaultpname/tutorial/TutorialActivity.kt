package com.velnevio.mydefaultpname.tutorial

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The event's tutorial pages. With the extra "justFinish" true the screen only closes when done;
 * false (first run) means the first-run routing continues afterwards.
 */
class TutorialActivity : BaseActivity() {
    @JvmField
    var justFinish: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        justFinish = intent.getBooleanExtra("justFinish", true)
        super.onCreate(savedInstanceState)
    }
}
