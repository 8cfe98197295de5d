package download

import android.content.Context
import app.nav.Navigator

/** Starts downloading a signed-in event's data in the background (the event info work). */
object EventDownloader {
    @JvmStatic
    fun start(context: Context, eventId: String?) {
        if (eventId != null) {
            Navigator.scheduleEventInfoWork(context, eventId)
        }
    }
}
