package scroll

import android.widget.AbsListView

/** Pauses image loading while a list flings and resumes it when the list settles. */
class PauseScrollListener : AbsListView.OnScrollListener {
    @JvmField
    var imageLoader: com.nostra13.universalimageloader.core.ImageLoader? = null

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            imageLoader?.pause()
        } else {
            imageLoader?.resume()
        }
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    }
}
