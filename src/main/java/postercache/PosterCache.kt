package postercache

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.posters.PosterData
import database.DatabaseHelper

/** Whether an event's posters are already stored on the device. */
class PosterCache private constructor() {
    fun isCached(appEventID: String?): Boolean {
        if (appEventID == null) return false
        val dao = DatabaseHelper.getInstance(EventScribeApplication.getInstance()).daoFor(PosterData::class.java)
        return dao.queryBuilder().where().eq("appEventID", appEventID).countOf() > 0
    }

    companion object {
        @JvmStatic
        val instance = PosterCache()
    }
}
