/*
 * Flips the flag in memory at once, then writes the row on one background thread shared by every
 * task. Writes therefore run one at a time, in call order.
 */
package whotasks

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.whoswho.WhoData
import whoswho.WhosWhoDao
import java.util.concurrent.Executors

/** Flips a who's-who entry's bookmark ("1"/"0") and stores the row, off the main thread. */
class ToggleWhoBookmarkTask(@JvmField val who: WhoData, @JvmField val conference: Conference) {

    fun execute() {
        who.bookmarked = if (who.isBookmarked) "0" else "1"
        executor.execute {
            WhosWhoDao(EventScribeApplication.instance, conference).D(who)
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
