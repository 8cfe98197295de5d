/*
 * Wraps one domain object (attendee, document, poster, presenter, booth, team member and others)
 * as a list row, and answers each display and behavior query by switching on a fixed integer type
 * code. Each override casts item to the class that code implies, computes its answer from that
 * object and from the row's flags read with hasFlag, and defers to BaseListItem for codes it does
 * not handle. The type and item must agree, because a mismatched pair throws ClassCastException at
 * the first cast. toggleBookmark changes the stored bookmark and, for posters, also queues a sync
 * record.
 */
package app.dialogs

import android.text.format.Formatter
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import app.nav.Navigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.MoreInfoElement
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.documents.DocumentDao
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.mydefaultpname.whoswho.WhoData
import com.j256.ormlite.dao.Dao
import bookmarks.BookmarkStore
import text.StringUtils
import listitems.BaseListItem
import items.ExtraItem
import whotasks.ToggleWhoBookmarkTask
import database.DatabaseHelper
import java.io.Serializable
import java.sql.SQLException

/**
 * A re-usable List Item that can represent a variety of data types, selected by its type code.
 */
class ScheduleListItem : BaseListItem {

    /**
     * Chosen once at construction and read by every override, so it must match the class of item.
     */
    val type: Int

    /**
     * Set by the constructors that take an item and left null by the position-only constructor, in
     * which case any override that casts it throws.
     */
    @JvmField var item: Any? = null

    /**
     * @param titleType Format code used to extract text from object
     * @param item      The object to be formatted
     */
    constructor(item: Serializable, conference: Conference, position: Int, titleType: Int) : this(position, titleType, conference) {
        // Assigned after delegation because the delegated constructor sets only position, type and
        // conference.
        this.item = item
    }

    /**
     * Poster presenters always get TYPE_POSTER_PRESENTER, so a caller cannot pass a conflicting
     * code.
     */
    constructor(item: PosterPresenterData, conference: Conference, position: Int) : this(position, TYPE_POSTER_PRESENTER, conference) {
        this.item = item
    }

    /**
     * All constructors end here, so type is always set, while item is left for the caller to fill.
     */
    constructor(position: Int, titleType: Int, conference: Conference) : super(position, conference) {
        this.type = titleType
    }

    /**
     * Attendees, documents, posters and team members store the flag as a string read through
     * StringUtils.isTrue, while presenters, who's-who entries and extra items expose a Boolean.
     * Account info is never bookmarked, and every other code uses the base answer.
     */
    override fun isBookmarked2(): Boolean {
        when (type) {
            TYPE_ATTENDEES -> return StringUtils.isTrue((item as AttendeeData).getBookmarked())
            TYPE_DOCUMENTS -> return StringUtils.isTrue((item as DocumentData).getBookmarked())
            TYPE_POSTERS -> return StringUtils.isTrue((item as PosterData).getBookmarked())
            TYPE_PRESENTER -> return (item as Presenter).isBookmarked()
            TYPE_WHOS_WHO -> return (item as WhoData).isBookmarked()
            TYPE_ACCOUNT_INFO -> return false
            TYPE_TEAM_MEMBER -> return StringUtils.isTrue((item as TeamMember).getBookmarked())
            TYPE_EXTRA_ITEM -> return (item as ExtraItem).isBookmarked()
        }
        return super.isBookmarked2()
    }

    /**
     * Sponsor staff rows are selectable even though isEnabled reports them as disabled, and
     * account info rows are never selectable.
     */
    override fun isSelectable(): Boolean {
        when (type) {
            TYPE_SPONSOR_STAFF -> return true
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isSelectable()
    }

    /**
     * Account info rows never expand, and every other code keeps the base behavior.
     */
    override fun isExpandable(): Boolean {
        when (type) {
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isExpandable()
    }

    /** The kinds of rows that [toggleBookmark] flips show the bookmark star. */
    override fun hasBookmarkButton(): Boolean = type in listOf(TYPE_ATTENDEES, TYPE_DOCUMENTS, TYPE_POSTERS,
        TYPE_PRESENTER, TYPE_WHOS_WHO, TYPE_TEAM_MEMBER, TYPE_EXTRA_ITEM)

    /**
     * Flips the stored bookmark of item by the route its type needs. Codes without a branch, such
     * as booths or presentations, leave it unchanged.
     */
    override fun toggleBookmark() {
        when (type) {
            TYPE_ATTENDEES -> {
                val attendeeDataLoader = AttendeeDataLoader(EventScribeApplication.instance)
                val attendee = item as AttendeeData
                // y is called before the flag is read, so the choice below sees the attendee as it
                // is after that call, and D runs only once the new value is set.
                attendeeDataLoader.y(attendee)

                // A bookmarked attendee is written "0" and any other is written "1", so a stored
                // "1" becomes "0".
                if (isBookmarked2()) {
                    attendee.setBookmarked("0")
                } else {
                    attendee.setBookmarked("1")
                }
                attendeeDataLoader.D(attendee)
            }
            TYPE_DOCUMENTS -> {
                // A new DocumentDao is built on each toggle, and the call order is the same as for
                // attendees: y, then the toggle, then D.
                val dao = DocumentDao(EventScribeApplication.instance)

                val document = item as DocumentData
                dao.y(document)
                document.toggleBookmark()

                dao.D(document)
            }
            TYPE_POSTERS -> {
                val poster = item as PosterData
                val posterDao = DatabaseHelper.getInstance(EventScribeApplication.instance).getDao<Dao<PosterData, *>, PosterData>(PosterData::class.java)
                try {
                    // Refreshes first so the flip starts from the stored row. If refresh throws
                    // SQLException, the in-memory value is used instead.
                    posterDao.refresh(poster)
                } catch (e: SQLException) { }
                // The target state is passed explicitly: a bookmarked poster gets false and an
                // unbookmarked one gets true.
                if (StringUtils.isTrue(poster.getBookmarked())) {
                    poster.toggleBookmark(conference.getAccount(), false)
                } else {
                    poster.toggleBookmark(conference.getAccount(), true)
                }

                try {
                    // An SQLException from update is ignored, and the sync record below is still
                    // built.
                    posterDao.update(poster)
                } catch (e: SQLException) { }

                val syncDao = DatabaseHelper.getInstance(EventScribeApplication.instance).getDao<Dao<SyncData, *>, SyncData>(SyncData::class.java)
                // Queues the change as a PosterData record marked unsynced ("0"), keyed by the
                // poster ID and carrying the post data for the current account.
                val syncData = SyncData()
                syncData.setDataId(poster.getPosterID())
                syncData.setDataType("PosterData")
                syncData.setPostData(poster.getSyncPostData(conference.getAccount()))
                try {
                    syncData.setAppClientID(conference.getClientId())
                    syncData.setAppEventID(conference.getEventId())
                    syncData.setSynced("0")
                    syncDao.create(syncData)
                } catch (e: SQLException) { }

                // Starts a sync run for the new record, and this line runs whether or not create
                // succeeded.
                Navigator.startSync(EventScribeApplication.instance, syncData, null, null)
            }
            // Passes the negation of the current state, so a bookmarked presenter becomes
            // unbookmarked.
            TYPE_PRESENTER -> (item as Presenter).toggleBookmark(!(item as Presenter).isBookmarked())
            // The flip runs in a task rather than inline, which receives the entry together with
            // the conference.
            TYPE_WHOS_WHO -> ToggleWhoBookmarkTask(this.item as WhoData,
                this.conference).execute()
            TYPE_TEAM_MEMBER -> {
                // BookmarkStore is built with 1, and the y, toggle, D order matches the attendee
                // branch.
                val teamMemberDataLoader = BookmarkStore(EventScribeApplication.instance, 1)
                val teamMember = item as TeamMember
                teamMemberDataLoader.y(teamMember)

                teamMember.toggleBookmark()
                teamMemberDataLoader.D(teamMember)
            }
            TYPE_ACCOUNT_INFO -> {}
            TYPE_EXTRA_ITEM -> (item as ExtraItem)
                .toggleBookmark(!(item as ExtraItem).isBookmarked())
        }
    }

    override fun reset() {
        when (type) {
        }
    }

    /**
     * Account info rows have no primary text, and other codes use the base text.
     */
    override fun getPrimaryText(): String? {
        when (type) {
            TYPE_ACCOUNT_INFO -> return null
        }

        return super.getPrimaryText()
    }

    override fun getSecondaryText(): String? {
        when (type) {
            TYPE_ACCOUNT_INFO -> return null
        }
        return super.getSecondaryText()
    }

    override fun getDetailText(): String {
        when (type) {
            // Posters show their byte count as a size string formatted by Android's Formatter in
            // the app context.
            TYPE_POSTERS -> return Formatter.formatFileSize(EventScribeApplication.instance, (item as PosterData).getFilesize())
            TYPE_POSTER_PRESENTER -> return ""
            TYPE_ACCOUNT_INFO -> return ""
        }
        return super.getDetailText()
    }

    /**
     * Returns the key that rows are grouped under. The first switch handles codes that return at
     * once, and the second builds sectionHeader, which stays null when no case sets it.
     */
    override fun getSectionKey(): String? {
        when (type) {
            TYPE_BOOTHS -> return (item as BoothData).getSponsorLevelLabel()
            // A constant key places every account info row in a single section.
            TYPE_ACCOUNT_INFO -> return "yes"
        }

        var sectionHeader: String? = null
        when (type) {
            TYPE_ATTENDEES -> {
                // Uses the first character of the uppercased last name, so "smith" gives "S". The
                // last name must not be empty here.
                val firstLetter = (item as AttendeeData).getLastName().uppercase()[0]
                return "" + firstLetter
            }
            TYPE_DOCUMENTS -> {
                return (item as DocumentData).getGroup()
            }
            TYPE_POSTERS -> {
                // The flags are checked in the order 16, 2, 4, 8, 32, and the first one set wins.
                // With none set, the poster's key is null.
                if (hasFlag(16)) {
                    val poster = item as PosterData
                    if (StringUtils.hasText(poster.getPosterPresenterLastname())) {
                        // Uses the first character of the presenter's last name only when it has
                        // text; otherwise the key stays null.
                        sectionHeader = poster.getPosterPresenterLastname().substring(0, 1)
                    }
                } else if (hasFlag(2)) {
                    sectionHeader = (item as PosterData).getPosterDate() + " " +
                        (item as PosterData).getStartTime()
                } else if (hasFlag(4)) {
                    // Takes the sorting title's first letter in upper case. Anything outside A to
                    // Z, such as "3" from a title starting with a digit, is grouped under "@".
                    sectionHeader = (item as PosterData).getPosterTitleSorting()
                        .substring(0, 1).uppercase()
                    if (sectionHeader[0] > 'Z' || sectionHeader[0] < 'A') {
                        sectionHeader = "@"
                    }
                } else if (hasFlag(8)) {
                    sectionHeader = (item as PosterData).getPosterTrack()
                } else if (hasFlag(32)) {
                    // Builds a time range key. When both start and end are empty, the result is
                    // just " - ", which is mapped to "@".
                    sectionHeader = (item as PosterData).getStartTime() +
                        " - " + (item as PosterData).getEndTime()
                    if (" - " == sectionHeader) {
                        sectionHeader = "@"
                    }
                }
            }
            TYPE_POSTER_PRESENTER -> {
                // Uses the first character of the last name without uppercasing it, so the name
                // must be non-empty.
                sectionHeader = (item as PosterPresenterData).getLn().substring(0, 1)
            }
            TYPE_WHOS_WHO -> {
                val whosWho = item as WhoData
                // Uses the uppercased first letter of the last name when it has text, and null
                // otherwise.
                sectionHeader = if (StringUtils.hasText(whosWho.getWhoLN())) {
                    whosWho.getWhoLN().substring(0, 1).uppercase()
                } else {
                    null
                }
            }
            TYPE_EXTRA_ITEM -> {
                // Extra items get a key only when flag 2 is set and the presenter last name has
                // text; otherwise the key stays null.
                if (hasFlag(2) && StringUtils.hasText((item as ExtraItem).poster.getPosterPresenterLastname())) {
                    sectionHeader = (item as ExtraItem).poster.getPosterPresenterLastname()
                        .substring(0, 1)
                }
            }
            else -> return super.getSectionKey()
        }

        return sectionHeader
    }

    /**
     * Account info gets an empty URL and booths get their bitmap URL before the main switch runs.
     */
    override fun getImageUrl(): String? {
        when (type) {
            TYPE_ACCOUNT_INFO -> return ""
            TYPE_BOOTHS -> return (item as BoothData).getBitmapURL()
        }

        when (type) {
            // Requests a thumbnail at the size held in the string resource thumbnail_poster_size.
            TYPE_POSTERS -> return (item as PosterData).getThumbnailURL(EventScribeApplication.instance.getResources().getString(R.string.thumbnail_poster_size))
            TYPE_POSTER_PRESENTER -> {
                val posterPresenterData = item as PosterPresenterData
                return kotlin.collections.a_2.k(posterPresenterData.getPhotoUrl(), posterPresenterData.getPhoto())
            }
            // Presenter and who's-who photos are built as a fixed portal prefix followed by the
            // stored file name.
            TYPE_PRESENTER -> return "http://www.eventportal.example/Uploads/portal/photos/" + (item as Presenter).getPresenterPhotoFileName()
            TYPE_WHOS_WHO -> return "http://www.eventportal.example/Uploads/portal/photos/" + (item as WhoData).getWhoPhoto()
            TYPE_TEAM_MEMBER -> return (item as TeamMember).getPhoto()
            TYPE_SPONSOR_STAFF -> return (item as BoothStaffItem).getPhotoUrl()
            TYPE_EXTRA_ITEM -> return (item as ExtraItem).imageUrl
        }
        return super.getImageUrl()
    }

    /**
     * Starts from GONE. Branches that only assign fall through to return imageVisibility, while
     * posters and unlisted codes return directly.
     */
    override fun getImageVisibility(): Int {
        var imageVisibility = GONE
        when (type) {
            TYPE_POSTERS -> return if ((item as PosterData).bmpExists()) VISIBLE else GONE
            TYPE_POSTER_PRESENTER -> {
                // An empty photo URL hides the image, and any other length shows it.
                imageVisibility = if ((item as PosterPresenterData).getPhotoUrl().length == 0) {
                    GONE
                } else VISIBLE
            }
            // Flag 33554432 keeps the image space as INVISIBLE, and without it the image is GONE.
            // Who's-who and extra items follow the same rule.
            TYPE_PRESENTER -> if (!hasFlag(33554432)) {
                imageVisibility = GONE
            } else {
                imageVisibility = INVISIBLE
            }
            TYPE_WHOS_WHO -> if (!hasFlag(33554432)) {
                imageVisibility = GONE
            } else {
                imageVisibility = INVISIBLE
            }
            // Staff need both flag 33554432 and a photo URL with text to get INVISIBLE; otherwise
            // the image is GONE.
            TYPE_SPONSOR_STAFF -> if (!hasFlag(33554432) ||
                !StringUtils.hasText((item as BoothStaffItem).getPhotoUrl())
            ) {
                imageVisibility = GONE
            } else {
                imageVisibility = INVISIBLE
            }
            TYPE_ACCOUNT_INFO -> imageVisibility = GONE
            TYPE_BOOTHS -> {
                // Without a logo the slot is kept INVISIBLE. Flag 67108864 then turns either
                // result into GONE, which matches hasImage.
                if (!(item as BoothData).hasLogo()) {
                    imageVisibility = INVISIBLE
                } else {
                    imageVisibility = VISIBLE
                }
                if (hasFlag(67108864)) {
                    imageVisibility = GONE
                }
            }
            TYPE_EXTRA_ITEM -> imageVisibility = if (!hasFlag(33554432)) GONE else INVISIBLE
            else -> return super.getImageVisibility()
        }

        return imageVisibility
    }

    override fun getNumberLabel(): CharSequence? {
        when (type) {
            // A blank poster number becomes "", so posters never get a null label.
            TYPE_POSTERS -> return if (StringUtils.hasText((item as PosterData).getNumber())) {
                (item as PosterData).getNumber()
            } else {
                ""
            }
            TYPE_POSTER_PRESENTER -> return ""
            TYPE_ACCOUNT_INFO -> return null
        }
        return super.getNumberLabel()
    }

    override fun getExtraText(): String? {
        when (type) {
            TYPE_ACCOUNT_INFO -> return ""
        }
        return super.getExtraText()
    }

    override fun getCompanyName(): String? {
        when (type) {
            // The company is shown only with flag 1073741824, the same flag that isPromoted
            // checks.
            TYPE_ATTENDEES -> return if (hasFlag(1073741824)) {
                (item as AttendeeData).getCompany()
            } else {
                null
            }
            TYPE_ACCOUNT_INFO -> return ""
        }
        return super.getCompanyName()
    }

    override fun getStatusText(): String? {
        when (type) {
            TYPE_ACCOUNT_INFO -> return ""
        }
        return super.getStatusText()
    }

    /**
     * Builds the row title, and most person types use "Last, First", as in "Smith, Ann". Code 11
     * and any unlisted code reach the else branch, which casts item to ExtraItem.
     */
    override fun getDisplayName(): String {
        when (type) {
            TYPE_ATTENDEES -> {
                val attendee = item as AttendeeData
                return attendee.getLastName() + ", " + attendee.getFirstName()
            }
            TYPE_DOCUMENTS -> return (item as DocumentData).getTitle()
            TYPE_POSTERS -> {
                // Flag 32768 takes precedence over 2048. It prefixes the poster number in
                // parentheses when present, as in "(12) Title", while flag 2048 shows the
                // presenter's name instead.
                if (hasFlag(32768)) {
                    val poster = item as PosterData
                    return if (StringUtils.hasText(poster.getPosterNumber())) {
                        "(" + poster.getPosterNumber() + ") " + poster.getPosterTitle()
                    } else poster.getPosterTitle()
                } else if (hasFlag(2048)) {
                    val poster = item as PosterData
                    return poster.getPosterPresenterLastname() + ", " + poster.getPosterPresenterFirstName()
                }
                return (item as PosterData).getPosterTitle()
            }
            // A null presentation title becomes "", so the non-null return type holds.
            TYPE_PRESENTATION -> return (item as Presentation).getPresentationData().title ?: ""
            TYPE_POSTER_PRESENTER -> {
                val presenter = item as PosterPresenterData
                return kotlin.collections.a_2.l(
                    presenter.getLn(),
                    ", ",
                    presenter.getFn())
            }
            TYPE_PRESENTER -> {
                return (item as Presenter).presenterData.getFulln2()
            }
            TYPE_WHOS_WHO -> {
                val who = item as WhoData
                return who.getWhoLN() + ", " + who.getWhoFN()
            }
            TYPE_TEAM_MEMBER -> {
                val teamMember = item as TeamMember
                return teamMember.getLastName() + ", " + teamMember.getFirstName()
            }
            TYPE_SPONSOR_STAFF -> {
                val sponsorStaff = item as BoothStaffItem
                var displayName = ""
                // If either name equals "", the two are joined without a separator, so last "Lee"
                // with first "" gives "Lee". Otherwise the result is "Lee, Ann".
                if (sponsorStaff.getLastName() == "" || sponsorStaff.getFirstName() == "") {
                    displayName = sponsorStaff.getLastName() + sponsorStaff.getFirstName()
                } else {
                    displayName = sponsorStaff.getLastName() + ", " + sponsorStaff.getFirstName()
                }
                return displayName
            }
            TYPE_BOOTHS -> return (item as BoothData).getCompanyDisplayName(false)
            TYPE_ACCOUNT_INFO -> return (item as MoreInfoElement).getTitle()
            else -> return if (hasFlag(1024))
                (item as ExtraItem).poster.getPosterPresenterLastname() +
                    ", " +
                    (item as ExtraItem).poster.getPosterPresenterFirstName()
            else
                "${(item as ExtraItem).poster.getPosterPresenterLastname()}, " +
                    "${(item as ExtraItem).poster.getPosterPresenterFirstName()}"
        }
    }

    override fun isAudioAvailable(): Boolean {
        when (type) {
            TYPE_POSTERS -> return (item as PosterData).hasAudio()
        }
        return super.isAudioAvailable()
    }

    override fun isLocked(): Boolean {
        when (type) {
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isLocked()
    }

    /**
     * Sponsor staff are always disabled and posters are disabled by flag 536870912. The other
     * listed codes are always enabled, while booths, presentations and account info use the base
     * answer.
     */
    override fun isEnabled(): Boolean {
        when (type) {
            TYPE_ATTENDEES -> return true
            TYPE_DOCUMENTS -> return true
            TYPE_POSTERS -> return !hasFlag(536870912)
            TYPE_POSTER_PRESENTER -> return true
            TYPE_PRESENTER -> return true
            TYPE_WHOS_WHO -> return true
            TYPE_TEAM_MEMBER -> return true
            TYPE_SPONSOR_STAFF -> return false
            TYPE_EXTRA_ITEM -> return true
        }
        return super.isEnabled()
    }

    override fun isExpanded(): Boolean {
        when (type) {
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isExpanded()
    }

    override fun isDetailAvailable(): Boolean {
        when (type) {
            // Posters offer detail only when flag 268435456 is set, and poster presenters never
            // do.
            TYPE_POSTERS -> return hasFlag(268435456)
            TYPE_POSTER_PRESENTER -> return false
        }
        return super.isDetailAvailable()
    }

    override fun hasImage(): Boolean {
        when (type) {
            TYPE_POSTERS -> return (item as PosterData).bmpExists()
            TYPE_POSTER_PRESENTER -> return true
            // Requires flag 33554432 and a URL with text from getImageUrl.
            TYPE_PRESENTER -> return hasFlag(33554432) &&
                StringUtils.hasText(getImageUrl())
            TYPE_WHOS_WHO -> return StringUtils.hasText((item as WhoData).getWhoPhoto())
            TYPE_TEAM_MEMBER -> return StringUtils.hasText((item as TeamMember).getPhoto())
            TYPE_SPONSOR_STAFF -> return true
            // Mirrors getImageVisibility: a booth has an image only when it has a logo and flag
            // 67108864 is not set.
            TYPE_BOOTHS -> return (item as BoothData).hasLogo() &&
                !hasFlag(67108864)
            // Checks the poster's presenter photo file name rather than the imageUrl that
            // getImageUrl returns.
            TYPE_EXTRA_ITEM -> return StringUtils.hasText((item as ExtraItem).poster.getPresenterPhotoFileName())
        }
        return super.hasImage()
    }

    override fun hasDetails(): Boolean {
        when (type) {
            TYPE_POSTERS -> {
                // Returns true only with flag 134217728 and either a number with text or audio.
                // For example, with the flag set, no number and hasAudio true, the result is true.
                if (hasFlag(134217728)) {
                    val posterData = item as PosterData
                    if (StringUtils.hasText(posterData.getNumber()) || posterData.hasAudio()) {
                        return true
                    }
                }
                return false
            }
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.hasDetails()
    }

    override fun isHighlighted(): Boolean {
        when (type) {
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isHighlighted()
    }

    override fun isPromoted(): Boolean {
        when (type) {
            // Promotion follows flag 1073741824 exactly.
            TYPE_ATTENDEES -> return if (hasFlag(1073741824)) {
                true
            } else {
                false
            }
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isPromoted()
    }

    /**
     * Sponsor staff and account info rows cannot be dragged.
     */
    override fun isDraggable(): Boolean {
        when (type) {
            TYPE_SPONSOR_STAFF -> return false
            TYPE_ACCOUNT_INFO -> return false
        }
        return super.isDraggable()
    }

    /**
     * The codes are private, so callers pass the raw integers 0 to 11 to the constructors, such as
     * 2 for posters.
     */
    companion object {
        // Type codes selecting which kind of object the item holds
        private val TYPE_ATTENDEES = 0
        private val TYPE_DOCUMENTS = 1
        private val TYPE_POSTERS = 2
        private val TYPE_PRESENTATION = 3
        private val TYPE_POSTER_PRESENTER = 4
        private val TYPE_PRESENTER = 5
        private val TYPE_WHOS_WHO = 6
        private val TYPE_SPONSOR_STAFF = 7
        private val TYPE_ACCOUNT_INFO = 8
        private val TYPE_BOOTHS = 9
        private val TYPE_TEAM_MEMBER = 10
        private val TYPE_EXTRA_ITEM = 11
    }
}
