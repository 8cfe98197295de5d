package com.velnevio.mydefaultpname

import android.os.Bundle
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee picks the slide download quality (opened while the retina-slides option is unset). */
class SlideQualityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingNavigator.ask(this, null, getString(R.string.slide_quality_question),
            getString(R.string.slide_quality_high), getString(R.string.slide_quality_standard)) { high ->
            LandingNavigator.storeSettings(this) { it.setRetinaSlides(if (high) "1" else "0") }
        }
    }
}
