/*
 * Acts on the search activity by mode: 0 shows the download error, any other value may rerun the
 * last search, and both paths end by calling g(false, false) on its refresh layout.
 */
package app.tasks.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import r1.Util

class TaskSearchRunnable(@JvmField val activity: TaskSearchActivity, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Error Downloading
                Util.showMessage(activity, activity.getString(R.string.downloading_error))
                // The !! throws if swipeRefreshLayout is still null when this runs.
                val layout: SwipeRefreshLayout = activity.swipeRefreshLayout!!
                layout.g(false, false)
            }
            else -> {
                // Only state 3 reruns lastSearch; other states go straight to the layout call.
                if (activity.state == 3) {
                    activity.runSearch(activity.lastSearch)
                }
                val layout: SwipeRefreshLayout = activity.swipeRefreshLayout!!
                layout.g(false, false)
            }
        }
    }
}
