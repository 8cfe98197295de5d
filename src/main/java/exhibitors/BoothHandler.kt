/*
 * Parses booth rows. Each row tag creates a new BoothData, which is also kept in booth so that the
 * fields read after it fill that object.
 */
package exhibitors

import android.content.Context
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.conference.Conference
import xml.RowXmlHandler

/** Docking document of exhibitor booths. */
class BoothHandler(context: Context, conference: Conference) : RowXmlHandler(context, conference) {
    @JvmField var inCategory = false
    /** The booth being read. */
    @JvmField var booth: BoothData? = null
    @JvmField var categories: ArrayList<String>? = null
    @JvmField var currentCategory: String? = null
    @JvmField var currentValue: String? = null

    /**
     * The same object is both returned and stored, so the returned row and booth stay in step.
     */
    override fun newRow(tag: String): Any = BoothData().also { booth = it }
}
