package refresh

import androidx.fragment.app.FragmentActivity

/** What a screen's refresh control does. */
interface RefreshAction {
    fun onRefresh(activity: FragmentActivity)
}
