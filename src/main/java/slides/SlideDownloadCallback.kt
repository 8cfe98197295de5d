package slides

import com.velnevio.mydefaultpname.SlideDownloader

/** Receives the outcome of a slide download for the screen that started it. */
class SlideDownloadCallback(@JvmField val downloader: SlideDownloader)
