package posterassets

import android.content.Context
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData
import xml.RowXmlHandler
import java.net.URL

/** The assets (files) of a poster, read from [url]. */
class PosterAssetsHandler(context: Context, @JvmField val url: URL) : RowXmlHandler(context, null) {
    override fun newRow(tag: String): Any = DocumentAssetData()
}
