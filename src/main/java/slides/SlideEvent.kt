package slides

/** Posted when the slide at [pageIndex] (from 0) has loaded. */
class SlideEvent(@JvmField val pageIndex: Int)
