package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.bitly.Shareable

/**
 * A poster to share: its number and title, followed by the poster image link unless the event
 * suppresses share links.
 */
class PosterShareable(@JvmField val poster: PosterData, suppressUrl: Boolean) :
    Shareable(textOf(poster, suppressUrl), null) {
    companion object {
        private fun textOf(poster: PosterData, suppressUrl: Boolean): String {
            val number = poster.posterNumber
            val title = poster.posterTitle.orEmpty()
            val text = if (number.isNullOrEmpty()) title else "($number) $title"
            val link = poster.getThumbnailURL(null)
            return if (suppressUrl || link.isEmpty()) text else "$text\n$link"
        }
    }
}
