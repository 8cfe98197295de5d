package com.velnevio.mydefaultpname.grabbag

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/** The grab bag of one home widget, whose id comes in the "grabBagWidgetIdExtra" extra. */
class GrabBagActivity : BaseActivity() {

    /** The id of the widget whose grab bag is shown. */
    var grabBagWidgetId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        grabBagWidgetId = intent.getStringExtra("grabBagWidgetIdExtra")
        super.onCreate(savedInstanceState)
    }
}
