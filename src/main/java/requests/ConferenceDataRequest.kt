package requests

import app.dialogs.EventContentSync
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader

/**
 * Downloads the sessions (presentations) of [conference]; its chained prefetcher then loads the
 * presentation images.
 */
class ConferenceDataRequest(@JvmField val conference: Conference) : DataDownloader {

    override fun canContinue(): Boolean {
        val sync = EventContentSync(false, 6, conference)
        return !sync.isReady() || sync.canContinue()
    }

    override fun isReady(): Boolean = true
}
