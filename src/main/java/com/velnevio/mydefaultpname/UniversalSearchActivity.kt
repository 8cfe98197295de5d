/*
 * Runs one search text against each kind of event content the current event enables and shows the
 * hits grouped by section in an expandable list. The content covers sessions, presentations,
 * exhibitors, posters, presenters, app users, attendees, who's who, documents, team members, the
 * activity feed, more-info pages, booth staff and leads. onCreate creates a DAO and a
 * SectionHeader only for content the event has, and builds a radio-button filter footer whose
 * choice sets the four is*Filter flags that performSearch reads. Each performSearch call rebuilds
 * the shared headers and resultsByHeader fields, adding a section only when its list is non-empty.
 * setupAdapter then hands those two fields, not its argument, to SearchResultsAdapter, and
 * onCheckedChanged reruns the search whenever the filter choice changes.
 */
package com.velnevio.mydefaultpname

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import attendees.AttendeeDao
import badges.BadgeColors
import boost.BoostDao
import bus.Subscribe
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountPermissions
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.base.SearchFilter
import com.velnevio.mydefaultpname.config.MoreInfoElement
import com.velnevio.mydefaultpname.documents.DocumentDao
import com.velnevio.mydefaultpname.feed.FeedFilter
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.QueryBuilder
import com.velnevio.mydefaultpname.presenters.PosterPresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterDao
import app.search.SearchResultsAdapter
import com.velnevio.mydefaultpname.sessions.SessionDao
import com.twitter.sdk.android.tweetui.l_2
import events.DataChangedEvent
import app.booth.ui.BoothRepository as ExhibitorDao
import feedsearch.FeedSearchTask
import footer.FilterFooter
import imaging.DisplayOptionsHolder
import imaging.ImageLoaders
import io.getstream.chat.android.offline.repository.domain.message.internal.n_2
import labels.LabelHelper
import listeners.SearchChildClickListener
import logging.ErrorReporter
import app.imageloading.ChatMediaHelper
import app.sync.queue.OrmDataStore
import posterfilter.PosterFilter
import presenterfilter.PresenterFilter
import search.DaoSearch
import sections.SectionHeader
import app.sort.SortComparator
import speakerfilter.SpeakerFilter
import text.StringUtils
import whoswho.WhosWhoDao
import java.sql.SQLException
import java.util.AbstractCollection
import java.util.Collections
import java.util.Locale

/**
 * Also serves as the listener for the filter footer's RadioGroup: onCreate passes this activity as
 * the footer builder's listener, so onCheckedChanged is called when a filter button is chosen.
 */
class UniversalSearchActivity : BaseSearchActivity(), RadioGroup.OnCheckedChangeListener {
    /**
     * Replaced on every setupAdapter call. dataChangedEvent dereferences it with !!, so
     * setupAdapter must have run before any DataChangedEvent arrives.
     */
    var adapter: SearchResultsAdapter? = null
    /**
     * Created in onCreate only when the event's feed settings enable universal search, and used by
     * performSearch only under that same condition.
     */
    var feedDao: OrmDataStore? = null
    /**
     * Section order for the current results, rebuilt at the start of each non-empty performSearch.
     * It holds only sections that found something, in the order performSearch checks them, and
     * setupAdapter passes it to SearchResultsAdapter as the group list.
     */
    var headers: ArrayList<SectionHeader?>? = null
    /**
     * Maps each header in headers to its result list; the keys are the same SectionHeader objects.
     * More-info sections appear here and in headers but are never added to the list that
     * performSearch returns.
     */
    var resultsByHeader: HashMap<SectionHeader?, Any?>? = null
    /**
     * Filled in the init block at construction, so it is ready before onCreate and setupAdapter
     * pass it to dataManager, the adapter and the feed row binder.
     */
    val displayOptions: DisplayOptionsHolder = DisplayOptionsHolder()
    var posterPresenterDao: PosterPresenterDao? = null
    var presentationDao: PresentationDao? = null
    /**
     * Created only when the event has posters; performSearch reads it only under that same
     * condition.
     */
    var posterDao: OrmDataStore? = null
    /**
     * Set in onCreate when the event has exhibitors and used by both the exhibitor search and the
     * booth staff search. Its being non-null also adds the People and Exhibitors options in
     * buildFilterOptions.
     */
    var exhibitorDao: ExhibitorDao? = null
    var sessionDao: SessionDao? = null
    var speakerDao: PresenterDao? = null
    var appUserDao: AppUserDao? = null
    var attendeeDao: AttendeeDao? = null
    var whosWhoDao: WhosWhoDao? = null
    var documentDao: DocumentDao? = null
    /**
     * Team members and leads share the BoostDao type but are built in onCreate with different
     * integer arguments, and each is created only under its own access check.
     */
    var teamMemberDao: BoostDao? = null
    var leadDao: BoostDao? = null
    var labelHelper: LabelHelper? = null
    var speakerLabel: String? = null
    var sessionLabel: String? = null
    var presentationLabel: String? = null
    var exhibitorLabel: String? = null
    var posterLabel: String? = null
    var friendsLabel: String? = null
    var attendeeLabel: String? = null
    var whosWhoLabel: String? = null
    var teamMembersLabel: String? = null
    var sessionsLabel: String? = null
    var boothStaffLabel: String? = null
    var activityFeedLabel: String? = null
    var leadsLabel: String? = null
    /**
     * Each header is created in onCreate under the same event or access condition as the DAO its
     * section queries, and performSearch adds it only under that condition. documentSection is the
     * one header that is always created.
     */
    var presentationSection: SectionHeader? = null
    var presenterSection: SectionHeader? = null
    var exhibitorSection: SectionHeader? = null
    var posterSection: SectionHeader? = null
    var posterSpeakerSection: SectionHeader? = null
    var appUserSection: SectionHeader? = null
    var attendeeSection: SectionHeader? = null
    var whosWhoSection: SectionHeader? = null
    var documentSection: SectionHeader? = null
    var teamMemberSection: SectionHeader? = null
    var feedSection: SectionHeader? = null
    var sessionSection: SectionHeader? = null
    var boothStaffSection: SectionHeader? = null
    var leadsSection: SectionHeader? = null
    var hasFilterSelection: Boolean = false

    /** Whether results are limited to the selected filter */
    var isFilterActive: Boolean = false

    /**
     * Set by onCheckedChanged, which clears all four and then sets at most one. They are read with
     * !! in performSearch, but only after !isFilterActive fails, so they matter only while the
     * filter is active. Example: with isFilterActive true and isPeopleFilter true, performSearch
     * adds presenters, poster presenters, app users, attendees, documents, team members, booth
     * staff and leads. It skips sessions, presentations, exhibitors, posters, who's who, the feed
     * and more info.
     */
    var isPeopleFilter: Boolean? = false
    var isPresentationFilter: Boolean? = false
    var isPosterFilter: Boolean? = false
    var isExhibitorFilter: Boolean? = false
    var dataManager: io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2? = null
    /**
     * Built in onCreate from the account role and the boost settings. performSearch and
     * searchPresentations read it, so onCreate must run before any search.
     */
    var accountPermissions: AccountPermissions? = null

    override fun getSearchPlaceholder(): String {
        return ""
    }

    /**
     * Fills the base class's screenOptions and header fields from the conference, menu config,
     * header settings and image loader.
     */
    override fun setUpScreen() {
        screenOptions = l_2.h(23, getConference()).also { it.c = "" }
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(
            getMenuConfig(), headerSettings, imageLoader, getHeaderOptions()
        ).k("Search")
    }

    override fun getLayoutResId(): Int {
        return R.layout.universal_search
    }

    /**
     * Returns null for empty text; otherwise returns one result list per section that matched.
     * Each block checks that the event has that content and that the active filter allows it,
     * queries or filters the data, and records a non-empty list in returnList, headers and
     * resultsByHeader together. A failure other than SQLException in the sessions block is not
     * caught here and ends the whole search.
     */
    override fun performSearch(args: CharSequence?): List<Any?>? {
        // Validate the search text
        if (!StringUtils.isNotEmpty(args)) {
            // Returning here skips the reset below, so headers and resultsByHeader keep the
            // sections from the previous search.
            return null
        }
        val temp = args.toString()

        // Holding objects
        val returnList: MutableList<Any?> = ArrayList()
        // Fresh containers each run, so sections from an earlier search never mix with this one.
        headers = ArrayList()
        resultsByHeader = HashMap()

        // Presentations Section Item
        if (loadEventInfo().hasPresentations()) {

            // Sessions, when the event has a session profile page
            if ((!isFilterActive || isPresentationFilter!!)
                && StringUtils.hasText(loadEventInfo().getSessionProfilePage())
            ) {
                var sessionFilteredList: MutableList<Any?>
                try { // Sessiondb
                    val searchArgs = HashMap<String, Any?>()
                    searchArgs["appEventID"] = loadEventInfo().getAppEventID()
                    val enforceStrictSessions = loadEventInfo().enforceStrictSessions()
                    val collection = presentationDao!!.getPresentations(
                        "",
                        "", getConference(),
                        searchArgs,
                        enforceStrictSessions
                    )
                    sessionFilteredList = ArrayList()
                    // A presentation qualifies when its data has a session ID and the session
                    // name, uppercased in the default locale, contains the uppercased text.
                    // Example: text "keynote" matches session name "Opening Keynote". A null
                    // session name becomes an empty string instead of failing.
                    for (presentation in collection as AbstractCollection<Presentation>) {
                        if (StringUtils.isNotEmpty(presentation.getPresentationData()
                                .sessionID) && presentation.getPresentationData()
                                .sessionName.orEmpty().uppercase(Locale.getDefault())
                                .contains(temp.uppercase(
                                        Locale.getDefault()
                                    )
                                )
                        ) {
                            sessionFilteredList.add(presentation.getPresentationData())
                        }
                    }

                    Collections.sort(sessionFilteredList, SortComparator(23))
                } catch (e: SQLException) {
                    e.printStackTrace()
                    sessionFilteredList = ArrayList()
                }
                if (sessionFilteredList.size > 0) {
                    returnList.add(sessionFilteredList)
                    headers!!.add(sessionSection)
                    resultsByHeader!![sessionSection] = sessionFilteredList
                }
            }

            // Search and setup the presentations
            val presentationCollection = searchPresentations(temp)

            // All other pages?
            val vipAdded =
                l_2.g(
                    if (StringUtils.hasText(loadEventInfo().getSessionProfilePage())) {
                        l_2.f(
                            searchPresentations(temp),
                            listOf("M")
                        )
                    } else {
                        presentationCollection
                    },
                    loadEventInfo(),
                    EventScribeApplication.getAccountDetails()
                )

            // Presentations whose readable date says "On Demand" go first,
            // the others follow sorted.
            val onDemandArray: MutableList<Any?> = ArrayList()
            // An entry counts as on demand when its readable date contains "On Demand", matched
            // case-sensitively. Each element is cast to PresentationData, so the list must hold
            // only that type.
            for (i in vipAdded.indices) {
                val pd = vipAdded[i] as PresentationData
                if (pd.date != null && !pd
                        .date!!.isEmpty() && pd.date!!.contains("On Demand")
                ) {
                    onDemandArray.add(pd)
                }
            }
            // Takes the on-demand entries out first so they are not counted twice when the list is
            // rebuilt below.
            vipAdded.removeAll(onDemandArray)

            // Only the remaining entries are sorted; the on-demand entries keep the order in which
            // they were found.
            Collections.sort(
                vipAdded,
                SortComparator(11)
            )

            // Rebuilds vipAdded in place with on-demand entries first. Example: [X, OD1, Y, OD2]
            // gives onDemand [OD1, OD2] and remainder [X, Y], so the result is [OD1, OD2, then X
            // and Y in comparator order].
            if (onDemandArray.size > 0) {
                val allPresentations = ArrayList<Any?>()
                allPresentations.addAll(onDemandArray)
                allPresentations.addAll(vipAdded)
                vipAdded.clear()
                vipAdded.addAll(allPresentations)
            }

            // The same list object becomes both the returned group and the resultsByHeader value
            // for presentationSection.
            if ((!isFilterActive || isPresentationFilter!!) && vipAdded.size > 0) {
                returnList.add(vipAdded)
                headers!!.add(presentationSection)
                resultsByHeader!![presentationSection] = vipAdded
            }
        }

        // Exhibitors Section Item
        if (loadEventInfo().hasExhibitors() && (!isFilterActive || isExhibitorFilter!!)) {
            val eventId = getConference().getEventId()
            val exhibitorSearch = DaoSearch(12, false)
            exhibitorSearch.query = QueryBuilder()
            exhibitorSearch.dao = exhibitorDao
            exhibitorSearch.eventId = eventId
            exhibitorSearch.searchText = temp
            val exhibitorCollection = exhibitorSearch.execute()
            if (exhibitorCollection.size > 0) {
                returnList.add(exhibitorCollection)
                headers!!.add(exhibitorSection)
                resultsByHeader!![exhibitorSection] = exhibitorCollection
            }
        }

        // Posters Section Item
        if (loadEventInfo().hasPosters() && (!isFilterActive || isPosterFilter!!)) {
            val eventId = getConference().getEventId()
            val innerSql = QueryBuilder()
            innerSql.reset()
            innerSql.whereEquals("appEventID", eventId)
            innerSql.orderByClause = "posterTitleSorting COLLATE NOCASE"
            val posterCollection = PosterFilter()
                .filter(com.bumptech.glide.e_2.L(posterDao!!.z(innerSql)), temp)
            if (posterCollection.size > 0) {
                returnList.add(posterCollection)
                headers!!.add(posterSection)
                resultsByHeader!![posterSection] = posterCollection
            }
        }

        // Presenters for Presentations
        if (loadEventInfo().hasPresentations()
            && (!isFilterActive || isPresentationFilter!! || isPeopleFilter!!)
        ) {
            // Chooses the filter for the default branch only. Example: "VIP", "vip" or "Vip" with
            // VIP access uses PresenterFilter(17), while "vip" without VIP access uses
            // SpeakerFilter(17).
            val presenterArrayList: List<*>
            val hasVipAccess = accountPermissions!!.hasVipAccess()
            val filter: SearchFilter =
                if ("vip".equals(temp, ignoreCase = true) && hasVipAccess) {
                    PresenterFilter(17)
                } else {
                    SpeakerFilter(17)
                }

            // All presenters of this app event id
            val sql = QueryBuilder()
            sql.whereEquals("appEventID", getConference().getEventId())

            // Order by last name
            sql.orderBy("presenterLastName COLLATE NOCASE")
            // For the notes keyword, the query gains a condition on the notes column and the
            // filter gets a fixed argument in place of the typed text, so rows are narrowed by the
            // query rather than by the keyword.
            if (StringUtils.isNotesKeyword(temp)) {
                accountPermissions!!.hasVipAccess()
                val notesFilter = SpeakerFilter(17)
                sql.whereNotEquals("notes", "")
                presenterArrayList = notesFilter.filter(speakerDao!!.z(sql), "")
            } else if (StringUtils.isArsKeyword(
                    temp, accountPermissions
                )
            ) {
                accountPermissions!!.hasVipAccess()
                val arsFilter = SpeakerFilter(17)
                sql.whereTrue("isARSSpeaker")
                presenterArrayList = arsFilter.filter(speakerDao!!.z(sql), "")
            } else {
                presenterArrayList = filter.filter(speakerDao!!.z(sql), temp)
            }
            if (presenterArrayList.size > 0) {
                returnList.add(presenterArrayList)
                headers!!.add(presenterSection)
                resultsByHeader!![presenterSection] = presenterArrayList
            }
        }

        // Presenters for Posters
        if (loadEventInfo().hasPosters() && (!isFilterActive || isPosterFilter!! || isPeopleFilter!!)) {
            val posterPresenterFilter = PresenterFilter(16)
            val sql = QueryBuilder()
            sql.whereEquals("appEventID", getConference().getEventId())
            sql.orderBy("presenterLastName COLLATE NOCASE")
            val posterPresenters =
                posterPresenterFilter.filter(posterPresenterDao!!.z(sql), temp)
            if (posterPresenters.size > 0) {
                returnList.add(posterPresenters)
                headers!!.add(posterSpeakerSection)
                resultsByHeader!![posterSpeakerSection] = posterPresenters
            }
        }

        // AppUsers Section Item
        if (EventScribeApplication.getAccountDetails()
                .hasAppUserAccess(
                    loadEventInfo().getAppUserAccessLevels()
                ) && (!isFilterActive || isPeopleFilter!!)
        ) {
            val eventId = getConference().getEventId()
            val userSearch =
                io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2(26)
            userSearch.c = QueryBuilder()
            userSearch.e = appUserDao
            userSearch.f = eventId
            userSearch.h_2 = temp
            userSearch.j = accountPermissions
            val userCollection = userSearch.j()
            if (userCollection.size > 0) {
                returnList.add(userCollection)
                headers!!.add(appUserSection)
                resultsByHeader!![appUserSection] = userCollection
            }
        }

        // Attendee Section Item
        if (loadEventInfo().hasAttendees() && (!isFilterActive || isPeopleFilter!!)) {
            val dao = attendeeDao
            val eventId = getConference().getEventId()
            val attendeeSearch = DaoSearch(1, false)
            attendeeSearch.query = QueryBuilder()
            attendeeSearch.dao = dao
            attendeeSearch.eventId = eventId
            attendeeSearch.searchText = temp
            val attendeeCollection = attendeeSearch.execute()
            if (attendeeCollection.size > 0) {
                returnList.add(attendeeCollection)
                headers!!.add(attendeeSection)
                resultsByHeader!![attendeeSection] = attendeeCollection
            }
        }

        // Who's who
        if (loadEventInfo().hasWhosWho() && !isFilterActive) {
            val eventId = getConference().getEventId()
            val whosWhoSql = QueryBuilder()
            whosWhoSql.reset()
            whosWhoSql.whereEquals("appEventID", eventId)
            whosWhoSql.selectColumns(
                "id",
                "bookmarked",
                "firstName",
                "lastName",
                "photo"
            )
            if (StringUtils.isNotEmpty(temp)) {
                whosWhoSql.orLike("firstName", temp)
                whosWhoSql.orLike("lastName", temp)
                whosWhoSql.orLike("organization", temp)
                whosWhoSql.orLike("country", temp)
                whosWhoSql.orLike("specialty", temp)
            }
            whosWhoSql.orderByClause = "lastName, firstName COLLATE NOCASE"

            val whosWhoCollection = whosWhoDao!!.z(whosWhoSql)
            if (whosWhoCollection.size > 0) {
                returnList.add(whosWhoCollection)
                headers!!.add(whosWhoSection)
                resultsByHeader!![whosWhoSection] = whosWhoCollection
            }
        }

        // Documents
        val sql = QueryBuilder()
        sql.whereEquals("appClientID", getConference().getClientId())
        sql.whereEquals("appEventID", getConference().getEventId())
        sql.whereEquals("status", "Active")
        if (StringUtils.isNotEmpty(temp)) {
            sql.orLike("title", temp)
            sql.orLike("details", temp)
            sql.orLike("group", temp)
        }

        // Setup the collection
        val docCollection = documentDao!!.z(sql)
        Collections.sort(docCollection, SortComparator(7))
        if ((!isFilterActive || isPeopleFilter!!) && docCollection.size > 0) {
            returnList.add(docCollection)
            headers!!.add(documentSection)
            resultsByHeader!![documentSection] = docCollection
        }

        // TeamMembers
        if (EventScribeApplication.getAccountDetails()
                .hasTeamMemberAccess(
                    loadEventInfo().getEventJson()
                        .getBoostSettings().getBoostTeamMemberRoles()) && (!isFilterActive || isPeopleFilter!!)
        ) {
            val teamMemberSQL = QueryBuilder()
            teamMemberSQL.whereEquals("appClientID", getConference().getClientId())
            teamMemberSQL.whereEquals("appEventID", getConference().getEventId())
            teamMemberSQL.orderBy("lastName,firstName")
            var collection: List<*> = teamMemberDao!!.z(teamMemberSQL)
            if (StringUtils.isNotEmpty(temp)) {
                collection = ChatMediaHelper(24).filter(collection, temp)
            }
            if (collection.size > 0) {
                returnList.add(collection)
                headers!!.add(teamMemberSection)
                resultsByHeader!![teamMemberSection] = collection
            }
        }

        // Activity Feed
        if (loadEventInfo().getEventJson()
                .getFeedSettings().isHasUniversalSearch() && !isFilterActive
        ) {
            val searchCollection = FeedSearchTask(
                feedDao,
                appUserDao,
                getConference().getEventId(), null
            )
            val searchList = FeedFilter(0).filter(searchCollection.get() as List<*>, temp)
            if (searchList.size > 0) {
                returnList.add(searchList)
                headers!!.add(feedSection)
                resultsByHeader!![feedSection] = searchList
            }
        }

        // add more info
        if (loadEventInfo().getMoreInfo() != null && !isFilterActive) {
            for (data in loadEventInfo().getMoreInfo()
                .moreInfoDataList.orEmpty()) {
                val list: ArrayList<MoreInfoElement> = data.getAllElementsFiltered(temp)
                if (list.size != 0) {
                    val moreInfoSection =
                        SectionHeader(data.getTitle(), 13, R.layout.event_more_info_row, 0)
                    headers!!.add(moreInfoSection)
                    resultsByHeader!![moreInfoSection] = list
                }
            }
        }

        // Booth Staff Section Item
        if (loadEventInfo().hasExhibitors()
            && (!isFilterActive || isExhibitorFilter!! || isPeopleFilter!!)
        ) {
            val eventId = getConference().getEventId()
            val boothStaffSearch =
                io.getstream.chat.android.offline.repository.domain.threads.internal.c_2()
            boothStaffSearch.b = QueryBuilder()
            boothStaffSearch.c = null
            boothStaffSearch.j = ArrayList<Any?>()
            boothStaffSearch.e = exhibitorDao
            boothStaffSearch.f = eventId
            boothStaffSearch.h = temp
            val arrayList = boothStaffSearch.j()

            if (arrayList.size > 0) {
                returnList.add(arrayList)
                headers!!.add(boothStaffSection)
                resultsByHeader!![boothStaffSection] = arrayList
            }
        }

        // Leads
        if (hasLeadAccess() && (!isFilterActive || isPeopleFilter!!)) {
            val leadSearch =
                io.getstream.chat.android.offline.repository.domain.threads.internal.f_2(12)
            val eventId = getConference().getEventId()
            leadSearch.e = eventId
            leadSearch.c = leadDao
            val leadSql = QueryBuilder()
            val dao = leadSearch.c as BoostDao
            val leadEventId = leadSearch.e as String?
            leadSql.reset()
            leadSql.whereEquals("appEventID", leadEventId)
            leadSql.orLike("fn", temp)
            leadSql.orLike("ln", temp)
            leadSql.orLike("pos", temp)
            leadSql.orLike("org", temp)
            leadSql.orLike("email", temp)
            val leadCollection = dao.z(leadSql)
            if (leadCollection.size > 0) {
                returnList.add(leadCollection)
                headers!!.add(leadsSection)
                resultsByHeader!![leadsSection] = leadCollection
            }
        }

        // Return the grouped results
        return returnList
    }

    /** Refreshes the list when the underlying data changes. */
    @Subscribe
    fun dataChangedEvent(event: DataChangedEvent?) {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Pull to refresh and the base header are off and the search box is on; these flags are read
     * by the base class.
     */
    override fun isPullToRefreshEnabled(): Boolean {
        return false
    }

    override fun isSearchEnabled(): Boolean {
        return true
    }

    override fun isHeaderEnabled(): Boolean {
        return false
    }

    /**
     * The results view is hidden in both branches. With text, the spinner shows while searching;
     * without text, the help text shows instead. showResults makes the results visible later.
     */
    override fun updateLoadingState() {
        if (StringUtils.isNotEmpty(searchText)) {
            findViewById<View>(R.id.loading).visibility = View.VISIBLE
            getResultsView().visibility =
                View.GONE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.GONE
        } else {
            findViewById<View>(R.id.loading).visibility = View.GONE
            getResultsView().visibility =
                View.GONE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.VISIBLE
        }
    }

    /**
     * The results argument is not read. The groups come from headers and resultsByHeader set by
     * the last performSearch. dataManager is created in onCreate when the event has
     * presentations, and otherwise here on first use.
     */
    override fun setupAdapter(results: List<*>?) {
        // Both values are the shared fields as they stand now, so this must run after the
        // performSearch whose results it shows.
        val groupList = headers
        val unimportantIdList = resultsByHeader
        val morePairs = ImageLoaders.create(0)

        val conference = getConference()
        // Needed when onCreate skipped creating it because the event has no presentations; the
        // arguments match those used in onCreate.
        if (dataManager == null) {
            dataManager = io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2(
                loadEventInfo(), accountPermissions, imageLoader,
                displayOptions, getConference(), 5
            )
        }
        // The value from dataManager!!.M() is passed to the adapter together with the feed row
        // binder built below.
        val feedNotifications = dataManager!!.M()
        val applicationContext = applicationContext
        // A new OrmDataStore is created on every call, using the same integer argument as feedDao
        // in onCreate, and is passed only to the feed row binder.
        val ormHelper = OrmDataStore(
            applicationContext,
            7
        )
        val feedSettings = loadEventInfo().getEventJson().getFeedSettings()
        val top = loadEventInfo().getNavigationForegroundColor()
        val bottom = loadEventInfo().getNavigationBackgroundColor()
        // Badge colours come from the event's navigation foreground and background colours.
        val feedBadgeBg = BadgeColors(top, bottom)
        val feedImageLoader = imageLoader
        val conference1 = getConference()
        val accountDetails: AccountDetails = EventScribeApplication.getAccountDetails()
        val feedRowBinder =
            io.getstream.chat.android.offline.repository.domain.reaction.internal.e_2(
                this, feedSettings, feedImageLoader, this.displayOptions, feedBadgeBg,
                conference1, accountDetails,
                ormHelper
            ).e()
        // Each call replaces the adapter, so dataChangedEvent always notifies the most recent one.
        adapter = SearchResultsAdapter(this, groupList, unimportantIdList, morePairs,
            conference, displayOptions, feedNotifications, feedRowBinder
        )

        (getResultsView() as ExpandableListView).setAdapter(adapter)
        (getResultsView() as ExpandableListView)
            .setOnChildClickListener(SearchChildClickListener(this, 1))
    }

    /**
     * Resets all four flags, then sets the one whose name matches the checked button's tag; any
     * other tag leaves all four false. Example: tag "Posters" sets only isPosterFilter. It then
     * searches again with the current text so the new filter takes effect at once.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val tag = group.findViewById<View>(checkedId).tag.toString()
        isPeopleFilter = false
        isPresentationFilter = false
        isPosterFilter = false
        isExhibitorFilter = false
        when (tag) {
            "People" -> {
                isPeopleFilter = (true)
            }

            "Exhibitors" -> {
                isExhibitorFilter = (true)
            }

            "Presentation" -> {
                isPresentationFilter = (true)
            }

            "Posters" -> {
                isPosterFilter = (true)
            }
        }

        startSearch(searchText)
    }

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: labels first, then accountPermissions, then the DAOs and sections,
        // then the footer. The dataManager built in the presentations block needs
        // accountPermissions, and buildFilterOptions needs the DAOs.
        super.onCreate(savedInstanceState)

        // Book of labels to reference
        labelHelper = LabelHelper(
            loadEventInfo().getLabels()
        )

        // Labels
        presentationLabel =
            labelHelper!!.getLabel(1)
        // TextUtils.isEmpty also covers null, so a missing label falls back to "Speaker" as well.
        if (TextUtils.isEmpty(presentationLabel)) {
            presentationLabel = "Speaker"
        }
        exhibitorLabel = labelHelper!!.getLabel(10)
        posterLabel = labelHelper!!.getLabel(12)
        speakerLabel = labelHelper!!.getLabel(2)
        whosWhoLabel = loadEventInfo().getWhosWhoLabel()
        sessionLabel = loadEventInfo().getLabelPresentationSection()
        attendeeLabel = labelHelper!!.getLabel(15)
        friendsLabel = loadEventInfo().getLabelFriends()
        // These labels are fixed text rather than taken from the event configuration.
        teamMembersLabel = "Team Members"
        sessionsLabel = "Sessions"
        accountPermissions =
            AccountPermissions(
                EventScribeApplication.getAccountDetails().getRole(),
                loadEventInfo().getEventJson().getBoostSettings()
            )
        boothStaffLabel = "Exhibitor Booth Staff"
        activityFeedLabel = "Activity Feed"
        leadsLabel = "Leads"


        // Presentations
        if (loadEventInfo().hasPresentations()) {
            presentationDao = PresentationDao(
                applicationContext, getConference(),
            )
            speakerDao = PresenterDao(
                applicationContext, getConference(),
            )
            posterPresenterDao = PosterPresenterDao(
                applicationContext, getConference(),
            )
            dataManager = io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2(
                loadEventInfo(), accountPermissions, imageLoader,
                displayOptions, getConference(), 5
            )

            // Worked values: with presentation numbers and format "2", the result is 13 or
            // 0xc00000; with numbers in any other format, it is 1024 or 0xc00000; without numbers,
            // it is just 0xc00000. The same value is used for both the presentation and session
            // sections.
            val extraOptions = (if (loadEventInfo().hasPresentationNumbers()) {
                if ("2" == loadEventInfo().getPresNumberFormat()) 13 else 1024
            } else {
                0
            }) or 0xc00000
            val photoOptions = if (loadEventInfo().showSpeakerPhotos()) 33554432 else 0
            presentationSection = SectionHeader(
                sessionLabel,
                1,
                R.layout.universal_presentation_row,
                extraOptions
            )
            presenterSection = SectionHeader(
                presentationLabel,
                2,
                R.layout.universal_presenter_row,
                photoOptions
            )
            sessionSection = SectionHeader(
                sessionsLabel,
                12,
                R.layout.universal_session_row,
                extraOptions
            )
        }

        // Posters
        if (loadEventInfo().hasPosters()) {
            // posterPresenterDao is reused when the presentations block already created it.
            // sessionDao is created only here, so it is non-null only for events with posters.
            posterDao = OrmDataStore(
                applicationContext,
                10
            )
            if (posterPresenterDao == null) {
                posterPresenterDao = PosterPresenterDao(
                    applicationContext, getConference(),
                )
            }
            sessionDao = SessionDao(
                applicationContext, getConference(),
                1
            )
            posterSection = SectionHeader(
                posterLabel,
                3,
                R.layout.universal_poster_row,
                134217728
            )
            posterSpeakerSection = SectionHeader(
                speakerLabel,
                4,
                R.layout.universal_speaker_row,
                134217728
            )
        }

        // Exhibitors
        if (loadEventInfo().hasExhibitors()) {
            // Setup the exhibitor DAO
            exhibitorDao = ExhibitorDao(applicationContext)

            // Setup the setting
            val settings = if (getConference().getConfig().hideExLogos()) 67117056 else 8192

            // Setup the section
            exhibitorSection =
                SectionHeader(
                    exhibitorLabel,
                    5,
                    R.layout.universal_exhibitor_row,
                    settings
                )
        }

        // AppUser
        if (EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails()
                .hasAppUserAccess(
                    loadEventInfo().getAppUserAccessLevels()
                )
        ) {
            // Enable the thumbnails
            val settings =
                if ("1" != loadEventInfo().getAppUserImageFlag()) {
                    0
                } else {
                    33554432
                }

            // Setup this dao
            appUserSection = SectionHeader(
                friendsLabel,
                6,
                R.layout.universal_app_user_row,
                settings
            )
            appUserDao = AppUserDao(
                applicationContext
            )
        }

        // Attendee
        if (loadEventInfo().hasAttendees()) {
            attendeeDao = AttendeeDao(
                applicationContext
            )
            // The attendee section setting depends on showAttendeeOrg.
            val settings = if (loadEventInfo().showAttendeeOrg()) 1073741824 else 0
            attendeeSection =
                SectionHeader(
                    attendeeLabel,
                    7,
                    R.layout.universal_attendee_row,
                    settings
                )
        }

        // Who's who
        if (loadEventInfo().hasWhosWho()) {
            whosWhoDao = WhosWhoDao(
                applicationContext, getConference(),
            )
            // Who's who reuses the presenter row layout.
            whosWhoSection =
                SectionHeader(
                    whosWhoLabel,
                    8,
                    R.layout.universal_presenter_row,
                    0
                )
        }

        // Documents
        documentDao =
            DocumentDao(
                applicationContext
            )
        documentSection =
            SectionHeader(
                "Documents", 9,
                R.layout.universal_document_row, 0
            )

        // Booth staff
        if (loadEventInfo().hasExhibitors()) {
            exhibitorDao = ExhibitorDao(applicationContext)
            // The booth staff section depends on exhibitors, like the exhibitor section above.
            boothStaffSection =
                SectionHeader(
                    boothStaffLabel,
                    14,
                    R.layout.universal_booth_staff_row,
                    0
                )
        }

        // TeamMembers
        if (EventScribeApplication.getAccountDetails() != null
            && EventScribeApplication.getAccountDetails().hasTeamMemberAccess(
                loadEventInfo()
                    .getEventJson().getBoostSettings().getBoostTeamMemberRoles()
            )
        ) {
            // Created only when the account has team-member access for the event's boost
            // team-member roles.
            teamMemberDao = BoostDao(
                applicationContext,
                1
            )
            teamMemberSection =
                SectionHeader(
                    teamMembersLabel,
                    10,
                    R.layout.team_member_universal_search_row,
                    0
                )
        }

        // Activity Feed
        if (loadEventInfo().getEventJson()
                .getFeedSettings().isHasUniversalSearch()
        ) {
            feedDao = OrmDataStore(
                applicationContext,
                7
            )
            feedSection =
                SectionHeader(
                    activityFeedLabel,
                    11,
                    R.layout.feed_row,
                    0
                )
        }

        // Leads
        if (hasLeadAccess()) {
            // Created only when hasLeadAccess() is true, the same check performSearch uses for the
            // leads section.
            leadDao = BoostDao(
                applicationContext,
                4
            )
            leadsSection =
                SectionHeader(
                    leadsLabel,
                    15,
                    R.layout.universal_leads_row,
                    0
                )
        }

        // Filter footer
        val searchFilterImgButton =
            findViewById<View>(R.id.universal_search_filter) as ImageView
        try {
            // The fixed colours replace the resource colours whenever Color.parseColor accepts
            // them. An IllegalArgumentException from parseColor leaves the earlier value in place.
            val builder = FilterFooter()
            builder.navigationColor = -1

            builder.buttonLayout = R.layout.filter_footer_radio_button
            builder.activity = this
            builder.buttonColor = resources.getColor(R.color.ios_actionbar_button)
            builder.backgroundColor = resources.getColor(R.color.actionbar_background)
            builder.style = 2
            if (StringUtils.isNotEmpty("#FFFFFF")) {
                try {
                    builder.buttonColor = Color.parseColor("#FFFFFF")
                } catch (ile: IllegalArgumentException) {
                    // keep the resource colour
                }
            }
            if (StringUtils.isNotEmpty("#00FFFFFF")) {
                try {
                    builder.backgroundColor = Color.parseColor("#00FFFFFF")
                } catch (ile: IllegalArgumentException) {
                    // keep the resource colour
                }
            }
            // The navigation colour stays -1 unless the event supplies a colour string that
            // parses.
            val navBgColor = loadEventInfo().getNavBgColor()
            if (StringUtils.isNotEmpty(navBgColor)) {
                try {
                    builder.navigationColor = Color.parseColor(navBgColor)
                } catch (ile: IllegalArgumentException) {
                    // keep the default colour
                }
            }
            builder.buttonLayout = R.layout.filter_footer_radio_button
            builder.listener = this
            // Options come from which DAOs were created above, so an event without posters gets no
            // Posters button.
            builder.options = buildFilterOptions()

            val include =
                findViewById<View>(R.id.include2) as ViewGroup
            val group =
                findViewById<View>(R.id.footer_filter_group) as RadioGroup
            FilterFooter(builder).attach(include, group)
        } catch (e: Exception) {
            ErrorReporter.report()
        }
        // The filter starts off with the radio background hidden, so the first searches ignore the
        // filter flags.
        isFilterActive = false
        findViewById<FrameLayout>(R.id.universal_search_filter_radio_switch_background)
            .visibility = View.INVISIBLE
        // Each tap toggles isFilterActive. Closing also hides the radio background and returns
        // focus to the search box. Toggling does not start a search, so the change applies from
        // the next search.
        searchFilterImgButton.setOnClickListener { v ->
            if (isFilterActive) {
                findViewById<FrameLayout>(R.id.universal_search_filter_radio_switch_background)
                    .visibility =
                    View.INVISIBLE
                findViewById<View>(R.id.search_box).requestFocus()
            } else {
                findViewById<FrameLayout>(R.id.universal_search_filter_radio_switch_background)
                    .visibility =
                    View.VISIBLE
            }
            isFilterActive = !isFilterActive
        }

        // We have to add focus so that the filters show up with
        // a clean listView
        findViewById<View>(R.id.search_box).requestFocus()
    }

    /**
     * Result taps are handled by the child click listener set in setupAdapter.
     */
    override fun onItemClick(
        parent: AdapterView<*>?, v: View?, position: Int,
        id: Long
    ) {
        // No normal click events
    }

    /**
     * Does nothing for empty text, so the help text shown by updateLoadingState stays visible.
     */
    override fun showResults() {
        if (StringUtils.isNotEmpty(searchText)) {
            findViewById<View>(R.id.loading).visibility = View.GONE
            getResultsView().visibility = View.VISIBLE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.GONE
        }
    }

    /**
     * LinkedHashMap keeps the order People, Presentation, Posters, Exhibitors, and each key equals
     * its label. These names are the ones onCheckedChanged compares against the button tags.
     * Example: an event with only exhibitors gets People and Exhibitors, because exhibitorDao
     * appears in both conditions.
     */
    fun buildFilterOptions(): LinkedHashMap<String, String> {
        val filterOptions =
            LinkedHashMap<String, String>()
        if ((appUserDao != null || attendeeDao != null || sessionDao != null || speakerDao != null || teamMemberDao != null || leadDao != null || exhibitorDao != null)
        ) {
            filterOptions["People"] = "People"
        }
        if (presentationDao != null || sessionDao != null) {
            filterOptions["Presentation"] = "Presentation"
        }
        if (posterDao != null || posterPresenterDao != null) {
            filterOptions["Posters"] = "Posters"
        }
        if (exhibitorDao != null) {
            filterOptions["Exhibitors"] = "Exhibitors"
        }
        return filterOptions
    }

    /**
     * Searches the presentations. The ARS and notes keywords list the
     * presentations with ARS or with notes instead.
     *
     * @param last The search text.
     * @return The presentations.
     */
    fun searchPresentations(last: String?): List<*>? {
        val presentationArrayList = n_2(9)
        presentationArrayList.e = getConference().getEventId()
        presentationArrayList.c = last
        presentationArrayList.b = presentationDao
        val innerSql = presentationArrayList.a(1)

        if (StringUtils.isArsKeyword(last, accountPermissions)) {
            val presentationArrayList = n_2(9)
            presentationArrayList.e = getConference().getEventId()
            presentationArrayList.c = ""
            presentationArrayList.b = presentationDao

            val allPresentations = presentationArrayList.a(1)

            val superFilter: MutableList<Any?> = ArrayList()
            for (presentation in allPresentations.fetch() as List<PresentationData>) {
                if (presentation.hasArs) {
                    superFilter.add(presentation)
                }
            }
            return superFilter
        }
        if (StringUtils.isNotesKeyword(last)) {
            val presentationArrayList = n_2(9)
            presentationArrayList.e = getConference().getEventId()
            presentationArrayList.c = ""
            presentationArrayList.b = presentationDao

            val allPresentations = presentationArrayList.a(1)

            val superFilter: MutableList<Any?> = ArrayList()
            for (presentation in allPresentations.fetch() as List<PresentationData>) {
                if (!TextUtils.isEmpty(presentation.notes)) {
                    superFilter.add(presentation)
                }
            }
            return superFilter
        }
        return innerSql.fetch()
    }

    /** Reads the current event info and keeps it in [eventInfo]. */
    private fun loadEventInfo() = EventScribeApplication.getEventInfo().also { eventInfo = it }

    /**
     * Runs at construction, before onCreate. displayOptions.options gets a c_2 built from
     * defaultOptions after three of its fields are set to true.
     */
    init {
        // Setup the images
        val defaultOptions = com.nostra13.universalimageloader.core.c_2()
        defaultOptions.e = true
        defaultOptions.d = true
        defaultOptions.c = true
        displayOptions.options = com.nostra13.universalimageloader.core.c_2(defaultOptions)
    }
}
