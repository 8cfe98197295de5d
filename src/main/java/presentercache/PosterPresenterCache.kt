/*
 * Answers from the local database by counting the stored PosterPresenterData rows for the event.
 */
package presentercache

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import database.DatabaseHelper

/** Whether an event's poster presenters are already stored on the device. */
class PosterPresenterCache private constructor() {
    fun isCached(appEventID: String?): Boolean {
        // A null event id answers false without opening the database.
        if (appEventID == null) return false
        val dao = DatabaseHelper.getInstance(EventScribeApplication.getInstance()).daoFor(PosterPresenterData::class.java)
        // Any matching appEventID row, even one, counts as cached.
        return dao.queryBuilder().where().eq("appEventID", appEventID).countOf() > 0
    }

    companion object {
        @JvmStatic
        val instance = PosterPresenterCache()
    }
}
