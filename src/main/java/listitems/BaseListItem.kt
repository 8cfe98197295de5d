package listitems

import android.view.View
import com.velnevio.mydefaultpname.conference.Conference

/**
 * One row of a list of event content, read by the list adapters: its texts, image, badge and
 * bookmark/visited state. [flags] are the display options of the section the row is shown in
 * (bit flags, see [hasFlag]); each kind of row reads the ones it knows.
 */
abstract class BaseListItem(@JvmField val flags: Int, @JvmField val conference: Conference) {

    /** Whether the section's display options hold [flag]. */
    fun hasFlag(flag: Int): Boolean = flags and flag != 0

    /** The name the row is listed under. */
    abstract fun getDisplayName(): String

    /** The row's title: its display name. */
    open fun getTitle(): String = getDisplayName()

    open fun getPrimaryText(): String? = getDisplayName()

    open fun getSecondaryText(): String? = null

    /** The row's detail line (e.g. a file size); empty for none. */
    open fun getDetailText(): String = ""

    open fun hasDetail(): Boolean = getDetailText().isNotEmpty()

    /** The line under the title: the row's company, if it has one. */
    open fun getActionText(): String = getCompanyName() ?: ""

    open fun hasAction(): Boolean = !getCompanyName().isNullOrEmpty()

    /** The row's status (e.g. a time stamp); shown as its badge. */
    open fun getBadgeText(): String = getStatusText() ?: ""

    open fun hasBadge(): Boolean = !getStatusText().isNullOrEmpty()

    /** The number shown before the title (e.g. a poster number); null for none. */
    open fun getNumberLabel(): CharSequence? = null

    /** Rows that stand for a group show how many items they hold, as "(n)". */
    open fun hasSubtitle(): Boolean = false

    open fun getCount(): Int = 0

    open fun getExtraText(): String? = null

    open fun getCompanyName(): String? = null

    open fun getStatusText(): String? = null

    open fun getSectionKey(): String? = null

    open fun getImageUrl(): String? = null

    open fun hasImage(): Boolean = !getImageUrl().isNullOrEmpty()

    open fun getImageVisibility(): Int = if (hasImage()) View.VISIBLE else View.GONE

    /** Whether the row is bookmarked; [isBookmarked2] is what each kind of row overrides. */
    fun isBookmarked(): Boolean = isBookmarked2()

    open fun isBookmarked2(): Boolean = false

    /** Whether the row shows a bookmark star; kinds of rows that offer one say so. */
    open fun hasBookmarkButton(): Boolean = false

    /** Flips the row's bookmark; rows that cannot be bookmarked keep none. */
    open fun toggleBookmark() {
        throw UnsupportedOperationException("This row cannot be bookmarked")
    }

    open fun hasVisitedButton(): Boolean = false

    open fun isVisited(): Boolean = false

    open fun toggleVisited() {
        throw UnsupportedOperationException("This row has no visited mark")
    }

    open fun isCompact(): Boolean = false

    open fun isSelectable(): Boolean = isEnabled()

    open fun isEnabled(): Boolean = true

    open fun isExpandable(): Boolean = false

    open fun isExpanded(): Boolean = false

    open fun isLocked(): Boolean = false

    open fun isAudioAvailable(): Boolean = false

    open fun isDetailAvailable(): Boolean = false

    open fun hasDetails(): Boolean = false

    open fun isHighlighted(): Boolean = false

    open fun isPromoted(): Boolean = false

    open fun isDraggable(): Boolean = false

    /** Clears state the row keeps between binds. */
    open fun reset() {}
}
