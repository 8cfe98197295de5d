/*
 * Parses poster notes rows through the RowXmlHandler base, supplying a NotesData object for each
 * row.
 */
package posternotes

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.slides.NotesData
import xml.RowXmlHandler

/** Docking document of the account's poster notes. */
class PosterNotesHandler(context: Context, conference: Conference) : RowXmlHandler(context, conference) {
    @JvmField var items: ArrayList<Any>? = null

    /**
     * Any tag gets a new, empty NotesData.
     */
    override fun newRow(tag: String): Any = NotesData()
}
