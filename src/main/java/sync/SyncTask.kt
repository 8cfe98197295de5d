package sync

import app.network.WebServiceLoader
import callbacks.JsonResultHandler
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader
import org.xml.sax.helpers.DefaultHandler
import java.net.URLEncoder

/**
 * One download of event content. A subclass names the URL ([getSyncUrl]), whether the fetch is
 * wanted ([needsDownload]), the XML handler and the JSON processor; [canContinue] fetches the URL
 * (a zip archive when the URL names one, otherwise a plain XML or JSON body), hands it to them and,
 * on success, lets [download] record what was fetched.
 */
abstract class SyncTask(@JvmField var conference: Conference) : DataDownloader {

    /** Bookkeeping after a successful fetch. */
    open fun download() {}

    /** True when the content is already held locally, so nothing has to be fetched. */
    open val isCached: Boolean
        get() = false

    abstract fun needsDownload(): Boolean

    abstract fun getSyncUrl(): String?

    abstract fun createHandler(): DefaultHandler?

    /** Takes a JSON reply; null when the content only comes as XML. */
    open fun createProcessor(): JsonResultHandler? = null

    /** The event's server, from the configuration (or the app entry when the config has none). */
    val baseUrl: String?
        get() = conference.config?.serverUrl ?: conference.app?.serverUrl

    /** The loaded event's id. */
    val presentationIdValue: String?
        get() = conference.eventId

    /** The loaded event's client id. */
    val presentationIdValue2: String?
        get() = conference.clientId

    override fun isReady(): Boolean = needsDownload()

    override fun canContinue(): Boolean {
        if (isCached) return true
        val url = getSyncUrl() ?: return false
        val kind = if (url.lowercase().substringBefore('?').endsWith(".zip")) ZIP else WebServiceLoader.KIND_JSON
        val ok = WebServiceLoader(kind).load(url, createHandler() ?: DefaultHandler(), createProcessor())
        if (ok) download()
        return ok
    }

    companion object {
        private const val ZIP = 2

        /** A value ready to be put into a query string ("" for null). */
        @JvmStatic
        fun paramValue(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
    }
}
