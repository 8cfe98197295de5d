package com.velnevio.mydefaultpname.qrcodes

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/** Scans attendee codes to check them in to a presentation, passed in the "presentationID" extra. */
class CheckInScannerActivity : BaseActivity() {
    @JvmField
    var presentationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presentationId = intent?.getStringExtra("presentationID")
        super.onCreate(savedInstanceState)
    }
}
