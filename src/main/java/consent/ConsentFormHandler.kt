/*
 * Collects element text through the parse and, at each element's end, passes the tag name, the
 * trimmed text after lenient base64 decoding, and the event id to l_2.D.
 */
package consent

import android.content.Context
import app.support.AppUtils
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.conference.Conference
import org.xml.sax.Attributes
import xml.BaseXmlHandler

/**
 * The event's consent form: the text of the document's elements (base64) is stored per event under
 * the element's name ("<tag><appEventID>").
 */
class ConsentFormHandler(context: Context, conference: Conference) : BaseXmlHandler(context, conference) {
    @JvmField var inItem = false
    @JvmField var textBuffer: StringBuilder? = null

    /**
     * Each start tag clears the shared buffer, so an enclosing element finds inItem false after
     * its child's end and stores nothing.
     */
    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        buffer.setLength(0)
        inItem = true
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // The local name is used when present; otherwise the qualified name, or an empty tag when
        // both are missing.
        val tag = if (localName.isNullOrEmpty()) qName.orEmpty() else localName
        val text = buffer.toString().trim()
        buffer.setLength(0)
        if (inItem && text.isNotEmpty()) {
            l_2.D(tag, AppUtils.decodeBase64Lenient(text), conference.eventId)
        }
        inItem = false
    }
}
