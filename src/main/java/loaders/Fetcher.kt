package loaders

import com.velnevio.mydefaultpname.base.BaseListActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import extractor.SubtitleOutput
import android.widget.ListAdapter

/** What a list screen shows and does: its adapter, row selection, subtitle and parameters. */
interface Fetcher {
    fun createAdapter(base: BaseListActivity): ListAdapter?

    fun onItemSelected(base: BaseListActivity, position: Int)

    fun getSubtitle(): String?

    fun applyParams(params: ParamMap)

    fun hasBookmark(): Boolean

    fun endTracks()

    fun setOutput(output: SubtitleOutput)
}
