package pager

import androidx.viewpager.widget.ViewPager
import callbacks.PageCallback

/**
 * Pager listener that forwards each pager event to the handler given for it: scroll-state changes,
 * scrolling and page selection. A null handler ignores its event.
 */
class PageChangeListener(
    val onScrollStateChanged: ((Int) -> Unit)?,
    val onScrolled: PageCallback?,
    val onSelected: ((Int) -> Unit)?,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        onScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onScrolled?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onSelected?.invoke(position)
    }
}
