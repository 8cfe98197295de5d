package network

import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler
import java.io.IOException
import javax.xml.parsers.SAXParserFactory

/**
 * Loads XML documents through the app's one OkHttp client and hands them to a SAX handler on the
 * calling thread.
 */
class XmlRequestQueue private constructor() {

    /** The request for one URL; the URL must be an http(s) URL. */
    fun forUrl(url: String): XmlRequest = XmlRequest(url.toHttpUrl().toString())

    class XmlRequest internal constructor(val url: String) {
        /**
         * GETs [url] and parses the reply with [handler]; onLoaded (may be null) runs after a
         * parse. A reply other than 2xx throws IOException, and the handler sees nothing.
         */
        @Throws(Exception::class)
        fun fetch(url: String, handler: DefaultHandler, onLoaded: Runnable?) {
            val request = Request.Builder().url(url).build()
            EventScribeApplication.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Could not load $url: ${response.code}")
                }
                val reader = SAXParserFactory.newInstance().newSAXParser().xmlReader
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false)
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                reader.contentHandler = handler
                reader.parse(InputSource(response.body!!.charStream()))
            }
            onLoaded?.run()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = XmlRequestQueue()
    }
}
