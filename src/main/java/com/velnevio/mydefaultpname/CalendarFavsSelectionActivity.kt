package com.velnevio.mydefaultpname

import android.os.Bundle
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee chooses whether favourites go to the device calendar (AppUtils.getNextActivityIntent opens it while the calendar option is unset). */
class CalendarFavsSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingNavigator.ask(this, null, getString(R.string.calendar_favs_question), getString(R.string.yes), getString(R.string.no)) { yes ->
            LandingNavigator.storeSettings(this) { it.setCalendarSync(if (yes) "1" else "0") }
        }
    }
}
