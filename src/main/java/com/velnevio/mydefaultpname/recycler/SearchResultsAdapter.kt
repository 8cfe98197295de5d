/*
 * Feeds an expandable list in which each header is a group and the children map, keyed by that
 * same header object, holds the group's list. getGroupView labels a group with its title and child
 * count. getChildView inflates the header's layoutRes, tagging the row with that layout so it is
 * reused only for the same layout. bind sends header types 1 and 11 to the injected binders; every
 * other type is matched on the item's class and filled into four text slots and one image slot
 * through RowViews. Bits in the header's options, tested with has, decide whether some photos,
 * logos and organisations show.
 */
package com.velnevio.mydefaultpname.recycler

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.sort.ViewBinder
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.MoreInfoElement
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.mydefaultpname.whoswho.WhoData
import images.ImageLoader
import imaging.DisplayOptionsHolder
import sections.SectionHeader

/**
 * The universal search results: one group per section header, whose children are the section's
 * list in children. Each group inflates its header's row layout; rows are filled by the section
 * type (see SectionHeader), presentations through presentationBinder and feed posts through
 * feedBinder, and the header's option flags say whether photos, logos and organisations show.
 */
class SearchResultsAdapter(
    val activity: Activity,
    val groups: List<SectionHeader?>?,
    val children: Map<SectionHeader?, Any?>?,
    val imageLoader: ImageLoader,
    val conference: Conference?,
    val displayOptions: DisplayOptionsHolder?,
    val presentationBinder: ViewBinder,
    val feedBinder: ViewBinder
) : BaseExpandableListAdapter() {

    /**
     * Expects groups and the header at this position to be non-null.
     */
    private fun header(groupPosition: Int): SectionHeader = groups!![groupPosition]!!

    /**
     * A null map, or a header with no entry, gives null; an entry must be a List or the cast
     * fails.
     */
    private fun rows(groupPosition: Int): List<*>? = children?.get(groups?.get(groupPosition)) as List<*>?

    override fun getGroupCount(): Int = groups?.size ?: 0

    /**
     * A group without a list counts as empty.
     */
    override fun getChildrenCount(groupPosition: Int): Int = rows(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int): Any? = groups?.get(groupPosition)

    /**
     * Only called for positions below getChildrenCount, so the list is present.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? = rows(groupPosition)!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Ids are plain positions, and hasStableIds reports false, so the list does not rely on them
     * across changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /** "Title (count)", for example "Posters (12)". */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Every group header shares one layout, so any recycled view can be reused.
        val view = convertView
            ?: activity.layoutInflater.inflate(R.layout.universal_search_row_title, parent, false)
        val label = view.findViewById<TextView>(R.id.lblListHeader)
        label.setTypeface(null, Typeface.BOLD)
        // A group with no list shows "(0)".
        label.text = "${header(groupPosition).title.orEmpty()} (${getChildrenCount(groupPosition)})"
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        val header = header(groupPosition)
        // Groups inflate different layouts, so a row is reused only for the same layout.
        val view = if (convertView != null && convertView.getTag(R.id.row_title_tv) == header.layoutRes) {
            convertView
        } else {
            activity.layoutInflater.inflate(header.layoutRes, parent, false).also {
                it.setTag(R.id.row_title_tv, header.layoutRes)
            }
        }
        bind(view, header, getChild(groupPosition, childPosition), childPosition)
        return view
    }

    /**
     * Tests one option bit: with options SHOW_PHOTOS or SHOW_ORGANIZATION, has(header, HIDE_LOGOS)
     * is false.
     */
    private fun has(header: SectionHeader, flag: Int) = header.options and flag != 0

    private fun bind(view: View, header: SectionHeader, item: Any?, position: Int) {
        // Types 1 and 11 return early, so the slot filling below never touches their rows, and
        // each binder's bound runs right after its bindItem.
        when (header.type) {
            1 -> {
                presentationBinder.bindItem(view, item, position)
                presentationBinder.bound(view)
                return
            }
            11 -> {
                feedBinder.bindItem(view, item, position)
                feedBinder.bound(view)
                return
            }
        }
        // Slots start at null so that a slot a type does not set is hidden, and a reused row keeps
        // no text or image from its last item.
        var pretitle: String? = null
        val title: String?
        var subhead: String? = null
        var second: String? = null
        var image: String? = null
        // The first matching branch wins; a PresentationData reaching this point (its header is
        // not type 1) is shown as a session.
        when (item) {
            is PresentationData -> { // sessions
                pretitle = item.sessionNumber
                title = item.sessionName
                subhead = RowViews.join(" ", item.date, item.timeDisplay)
                second = item.room
            }
            is PresenterData -> {
                // ln "Diaz", fn "Ana" and cred "PhD" give "Diaz, Ana, PhD".
                title = RowViews.join(", ", RowViews.lastFirst(item.ln, item.fn), item.cred)
                subhead = RowViews.join(", ", item.pos, item.org)
            }
            is PosterData -> {
                pretitle = item.posterNumber
                title = item.posterTitle
                subhead = item.presenterFullName
                second = RowViews.join(" | ", item.posterDate, item.room)
            }
            is PosterPresenterData -> {
                title = RowViews.lastFirst(item.ln, item.fn)
                subhead = RowViews.join(", ", item.pos, item.org)
                image = item.photoUrl
            }
            is BoothData -> {
                title = item.getCompanyDisplayName(false)
                // Number "12" gives "Booth 12"; a blank or null number leaves no subhead.
                subhead = item.companyBoothNumber?.let { if (it.isBlank()) null else "Booth $it" }
                second = item.sponsorLevelLabel
                // A logo shows only when the header does not hide logos and the booth has one.
                if (!has(header, HIDE_LOGOS) && item.hasLogo()) image = item.bitmapURL
            }
            is AppUser -> {
                title = RowViews.join(" ", item.firstName, item.lastName)
                subhead = RowViews.join(", ", item.position, item.organization)
                // Here a photo needs SHOW_PHOTOS, whereas the poster presenter, team member, booth
                // staff and lead branches set their photo without any flag.
                if (has(header, SHOW_PHOTOS)) image = item.photo
            }
            is AttendeeData -> {
                title = RowViews.lastFirst(item.lastName, item.firstName)
                // Without SHOW_ORGANIZATION only the position shows.
                subhead = if (has(header, SHOW_ORGANIZATION)) RowViews.join(", ", item.position, item.company) else item.position
            }
            is WhoData -> {
                title = RowViews.lastFirst(item.whoLN, item.whoFN)
                subhead = RowViews.join(", ", item.whoPO, item.whoORG)
            }
            is DocumentData -> {
                pretitle = item.group
                title = item.title
                subhead = item.details
            }
            is TeamMember -> {
                title = RowViews.lastFirst(item.lastName, item.firstName)
                subhead = RowViews.join(", ", item.position, item.organization)
                image = item.photo
            }
            is MoreInfoElement -> title = item.title
            is MeetingData -> {
                title = item.title
                // Start "09:00" and end "10:00" give "09:00 - 10:00"; when one is missing, only
                // the other shows.
                subhead = RowViews.join(" - ", item.startTime, item.endTime)
                second = item.location
            }
            is BoothStaffItem -> {
                title = RowViews.join(", ", RowViews.lastFirst(item.lastName, item.firstName), item.credentials)
                subhead = item.title
                second = item.companyName
                image = item.photoUrl
            }
            is LeadEntity -> {
                title = RowViews.lastFirst(item.ln, item.fn)
                subhead = RowViews.join(", ", item.pos, item.org)
                second = item.email
                image = item.photoURL
            }
            else -> title = item?.toString()
        }
        // All four text slots and the image are written on every bind, which clears what a reused
        // row held before.
        RowViews.text(view, R.id.row_pretitle_tv, pretitle)
        RowViews.text(view, R.id.row_title_tv, title)
        RowViews.text(view, R.id.row_subhead_tv, subhead)
        RowViews.text(view, R.id.row_second_subhead_tv, second)
        RowViews.image(view, R.id.row_icon_iv, image, imageLoader, displayOptions)
    }

    /**
     * Each constant is one distinct bit (1 shl 25, 1 shl 26 and 1 shl 30), so a header's options
     * can combine them with or.
     */
    companion object {
        /** Section option: show people's photos. */
        const val SHOW_PHOTOS = 33554432
        /** Section option: hide exhibitor logos. */
        const val HIDE_LOGOS = 67108864
        /** Section option: show attendees' organisations. */
        const val SHOW_ORGANIZATION = 1073741824
    }
}
