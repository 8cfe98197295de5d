package com.velnevio.mydefaultpname.posters

import android.os.Bundle
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee picks the poster image quality: high, or the posters' own size (empty). */
class PosterQualitySelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingNavigator.ask(this, null, getString(R.string.poster_quality_question),
            getString(R.string.slide_quality_high), getString(R.string.slide_quality_standard)) { high ->
            LandingNavigator.storeAccount(this) { it.setPosterQuality(if (high) "high" else ""); it.setPosterQualitySet(true) }
        }
    }
}
