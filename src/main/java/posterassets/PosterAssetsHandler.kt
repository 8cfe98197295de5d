package posterassets

import android.content.Context
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData
import xml.RowXmlHandler
import java.net.URL

/** The assets (files) of a poster, read from [url]. */
class PosterAssetsHandler(context: Context, @JvmField val url: URL) : RowXmlHandler(context, null) {
    override fun newRow(tag: String): Any = DocumentAssetData()

    /** The assets belong to the (poster) event and client the url names (its eventID and clientID), as their readers query them. */
    override fun saveRows(rows: List<Any>) {
        val query = url.query.orEmpty().split('&').associate {
            it.substringBefore('=').lowercase() to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        rows.forEach { (it as DocumentAssetData).apply { appEventID = query["eventid"]; appClientID = query["clientid"] } }
        super.saveRows(rows)
    }
}
