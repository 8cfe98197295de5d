package app.tasks.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// The short name the task search uses for the library's SwipeRefreshLayout member.

/** Starts or stops the refresh spinner; notify (tell the refresh listener) is not offered by the public API and is ignored. */
internal fun SwipeRefreshLayout.g(refreshing: Boolean, @Suppress("UNUSED_PARAMETER") notify: Boolean) {
    isRefreshing = refreshing
}
