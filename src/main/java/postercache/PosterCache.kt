package postercache

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.conference.Conference
import text.StringUtils

/**
 * Whether an event's posters are held as the server last offered them: the event's poster zip URL
 * is set and is the one recorded ("posterZip<appEventID>") when the posters last downloaded.
 */
class PosterCache private constructor() {
    fun isCached(appEventID: String?): Boolean {
        if (appEventID == null) return false
        val posterZip = Conference.getConference(appEventID)?.config?.posterZip
        return StringUtils.isNotEmpty(posterZip) && posterZip == l_2.r("posterZip$appEventID")
    }

    companion object {
        @JvmStatic
        val instance = PosterCache()
    }
}
