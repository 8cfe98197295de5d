/*
 * Supplies the row XML handler with NewsData as the row object of a conference's news.
 */
package newsfeed

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.news.NewsData
import xml.RowXmlHandler

/** Docking document of news items. */
class NewsHandler(context: Context, conference: Conference) : RowXmlHandler(context, conference) {
    @JvmField var inValue = false
    @JvmField var text: String = ""

    /**
     * The tag is ignored: each call returns a new, empty NewsData.
     */
    override fun newRow(tag: String): Any = NewsData()
}
