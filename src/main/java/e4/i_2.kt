package e4

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull-to-refresh listener whose handler is [m]. */
interface i_2 : SwipeRefreshLayout.OnRefreshListener {
    fun m()

    override fun onRefresh() = m()
}
