package app.sort

import androidx.media3.common.f_2
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity
import com.velnevio.mydefaultpname.recycler.RecyclerSectionAdapter

/**
 * One way of browsing the speakers screen's list: the values it offers (loaded through the
 * screen's store), the adapter showing them, their letter index and section headers, and what a
 * chosen value does to the screen.
 */
interface SectionSource {
    fun loadFilterValues(text: CharSequence?, dao: f_2, includeFavoritesCount: Boolean): ArrayList<*>

    fun createAdapter(
        activity: BrowsePresentationSpeakersActivity,
        items: List<*>,
        callback: BrowsePresentationSpeakersActivity?
    ): RecyclerSectionAdapter

    fun attach(activity: BrowsePresentationSpeakersActivity)

    fun onItemSelected(activity: BrowsePresentationSpeakersActivity, position: Int)

    fun buildIndex(): ArrayList<LeadSection>

    fun getSections(): ArrayList<SectionHeader>

    fun hasHeaders(): Boolean

    fun hasBookmark(): Boolean

    /** Ends the browse: the source lets go of the screen and its filter. */
    fun detach()
}
