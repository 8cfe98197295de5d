package items

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.posters.PosterData
import database.DatabaseHelper

/** A list item for a poster, shown beside the main items. */
class ExtraItem(@JvmField val poster: PosterData) {

    /** Whether the poster is bookmarked. */
    fun isBookmarked(): Boolean = text.StringUtils.isTrue(poster.bookmarked)

    /** Sets the poster's bookmark to [bookmarked] and stores the poster. */
    fun toggleBookmark(bookmarked: Boolean) {
        poster.toggleBookmark(EventScribeApplication.getAccount(), bookmarked)
        DatabaseHelper.getInstance(EventScribeApplication.instance).daoFor(PosterData::class.java).update(poster)
    }

    /** The photo of the poster's presenter. */
    val imageUrl: String
        get() = "http://www.eventportal.example/Uploads/portal/photos/" + (poster.presenterPhotoFileName ?: "")
}
