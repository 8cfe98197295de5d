package com.velnevio.mydefaultpname

import app.nav.Navigator
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen shown while an event (container) loads; once the storage permission is answered,
 * the event's data is fetched in the background.
 */
class ContainerLoadActivity : BaseActivity() {
    companion object {
        /** Extra naming the event to load. */
        const val EXTRA_EVENT_ID = "conferenceIdExtra"

        /** Goes on loading the event named by the screen's intent. */
        @JvmStatic
        fun continueLoading(activity: ContainerLoadActivity) {
            val eventId = activity.intent.getStringExtra(EXTRA_EVENT_ID) ?: activity.getConfig()?.appEventID
            activity.showLoading()
            if (eventId == null || !Navigator.scheduleEventInfoWork(activity, eventId)) {
                activity.hideLoading()
            }
        }
    }
}
