package callbacks

/** Told when a pager scrolls: the page, the offset into it (0..1) and the offset in pixels. */
fun interface PageCallback {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
