package app.support

import com.velnevio.mydefaultpname.posters.PosterData

/** Orders posters that share a date and a number by their own details. */
object PosterComparison {

    /**
     * Start time first, then the sort title (the title when a poster has none), then the
     * presenter's last name; text without case, a missing value before a present one.
     */
    @JvmStatic
    fun comparePosterInfoFields(poster1: PosterData, poster2: PosterData): Int {
        var result = compareText(poster1.startTimeUNIX, poster2.startTimeUNIX)
        if (result == 0) {
            result = compareText(
                poster1.posterTitleSorting.takeUnless { it.isNullOrEmpty() } ?: poster1.posterTitle,
                poster2.posterTitleSorting.takeUnless { it.isNullOrEmpty() } ?: poster2.posterTitle
            )
        }
        if (result == 0) {
            result = compareText(poster1.posterPresenterLastname, poster2.posterPresenterLastname)
        }
        return result
    }

    private fun compareText(a: String?, b: String?): Int = when {
        a.isNullOrEmpty() && b.isNullOrEmpty() -> 0
        a.isNullOrEmpty() -> -1
        b.isNullOrEmpty() -> 1
        else -> a.compareTo(b, ignoreCase = true)
    }
}
