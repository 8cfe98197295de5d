package listitems;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * One row of a list of event content, read by the list adapters: its texts, image, badge and
 * bookmark/visited state. {@code type} holds the display options of the section the row is shown in
 * (bit flags, see {@link #hasFlag}); each kind of row reads the ones it knows. A list's item factory
 * (such as app.dialogs.ConferenceItemFactory) is one too: {@link #createItem} makes the row of an entity.
 */
public abstract class BaseListItem {

    public final int type;
    public final Conference conference;

    public BaseListItem(int type, Conference conference) {
        this.type = type;
        this.conference = conference;
    }

    /** Whether the section's display options hold flag. */
    public boolean hasFlag(int flag) {
        return (type & flag) != 0;
    }

    /** The row of entity, made by a list's item factory; a plain row makes none. */
    public BaseListItem createItem(Object entity) {
        return null;
    }

    /** The name the row is listed under; an item factory has none. */
    public String getDisplayName() {
        return "";
    }

    /** The row's title: its display name. */
    public String getTitle() {
        return getDisplayName();
    }

    public String getPrimaryText() {
        return getDisplayName();
    }

    public String getSecondaryText() {
        return null;
    }

    /** The row's detail line (e.g. a file size); empty for none. */
    public String getDetailText() {
        return "";
    }

    public boolean hasDetail() {
        return !getDetailText().isEmpty();
    }

    /** The line under the title: the row's company, if it has one. */
    public String getActionText() {
        String company = getCompanyName();
        return company == null ? "" : company;
    }

    public boolean hasAction() {
        return !isEmpty(getCompanyName());
    }

    /** The row's status (e.g. a time stamp); shown as its badge. */
    public String getBadgeText() {
        String status = getStatusText();
        return status == null ? "" : status;
    }

    public boolean hasBadge() {
        return !isEmpty(getStatusText());
    }

    /** The number shown before the title (e.g. a poster number); null for none. */
    public CharSequence getNumberLabel() {
        return null;
    }

    /** Rows that stand for a group show how many items they hold, as "(n)". */
    public boolean hasSubtitle() {
        return false;
    }

    public int getCount() {
        return 0;
    }

    public String getExtraText() {
        return null;
    }

    public String getCompanyName() {
        return null;
    }

    public String getStatusText() {
        return null;
    }

    public String getSectionKey() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public boolean hasImage() {
        return !isEmpty(getImageUrl());
    }

    public int getImageVisibility() {
        return hasImage() ? View.VISIBLE : View.GONE;
    }

    /** Whether the row is bookmarked; {@link #isBookmarked2} is what each kind of row overrides. */
    public final boolean isBookmarked() {
        return isBookmarked2();
    }

    public boolean isBookmarked2() {
        return false;
    }

    /** Whether the row shows a bookmark star; kinds of rows that offer one say so. */
    public boolean hasBookmarkButton() {
        return false;
    }

    /** Flips the row's bookmark; rows that cannot be bookmarked keep none. */
    public void toggleBookmark() {
        throw new UnsupportedOperationException("This row cannot be bookmarked");
    }

    public boolean hasVisitedButton() {
        return false;
    }

    public boolean isVisited() {
        return false;
    }

    public void toggleVisited() {
        throw new UnsupportedOperationException("This row has no visited mark");
    }

    public boolean isCompact() {
        return false;
    }

    public boolean isSelectable() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isExpanded() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isAudioAvailable() {
        return false;
    }

    public boolean isDetailAvailable() {
        return false;
    }

    public boolean hasDetails() {
        return false;
    }

    public boolean isHighlighted() {
        return false;
    }

    public boolean isPromoted() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    /** Clears state the row keeps between binds. */
    public void reset() {
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
