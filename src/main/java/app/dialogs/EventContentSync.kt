/*
 * Decides, for one integer sync type, how the base sync task fetches one kind of event content:
 * which URL to request, whether a fetch is needed now, which SAX handler or JSON processor reads
 * the reply, and what follow-up runs in download. Every override switches on syncType, which is
 * fixed at construction, so one instance serves one content kind for its whole life. Most values
 * come from the conference's config and account. Several zip-backed types pass a key built from a
 * prefix plus the app event id, together with the zip URL, to l_2.G in download. needsDownload
 * reads that same key through l_2.r and skips the fetch while the result equals the current zip
 * URL. Slide and poster-asset URLs take presentation ids from companion fields shared by all
 * instances, and a single-presentation instance can override the slide id with its own.
 */
package app.dialogs

import androidx.media3.common.f_2
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDataHandler
import com.velnevio.mydefaultpname.account.AccountPermissions
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.appusers.AppUsersHandler
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigHandler
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.documents.DocumentsHandler
import com.velnevio.mydefaultpname.maps.MapData
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.news.NewsData
import com.velnevio.mydefaultpname.pages.PageData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterHandler
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.presenters.PresenterHandler
import com.velnevio.mydefaultpname.service.VersionedSlidesProcessor
import com.twitter.sdk.android.tweetui.l_2

import app.config.ConfigSync
import app.dialogs.ContentXmlHandler as DockingHandler
import consent.ConsentFormHandler
import app.sync.queue.OrmDataStore as ContentDao
import content.MessageProcessor
import exhibitors.BoothHandler
import newsfeed.NewsHandler
import posterassets.PosterAssetsHandler
import postercache.PosterCache
import posternotes.PosterNotesHandler
import presentercache.PosterPresenterCache
import callbacks.JsonResultHandler as ResponseProcessor
import sync.SyncTask
import timeutil.UtcOffset
import text.StringUtils as StringChecks
import workrequest.OneTimeRequestBuilder
import androidx.work.WorkManager as WorkScheduler

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.xml.sax.helpers.DefaultHandler

/**
 * Sync task for one content kind picked by syncType. Types 0 to 24 have their own cases in
 * needsDownload and getSyncUrl, and any other value, such as the 25 set by the single-presentation
 * constructor, falls through to the versioned-slides defaults in both methods.
 */
class EventContentSync : SyncTask {
    /**
     * The type of data to sync.
     */
    val syncType: Int

    /**
     * Presentation id given to this instance by the single-presentation constructor.
     */
    private var singlePresentationId: String? = null

    /**
     * Constructor to create a Sync object
     *
     * @param type the sync type in question
     * @param conf The conference the sync is for
     */
    constructor(
        type: Int,
        conf: Conference
    ) : super(conf) {
        // syncType is a val with no setter, so the branch each override takes for this instance
        // never changes after this point.
        syncType = type
    }

    /**
     * Delegates straight to the two-argument constructor, so the instance it builds is the same as
     * one built without the flag.
     */
    constructor(flag: Boolean, type: Int, conf: Conference) : this(type, conf)

    /**
     *
     * Constructor to create a Sync object for an individual presentation's slides
     *
     * @param posterId
     * @param conf
     */
    constructor(posterId: String?, conf: Conference) : this(25, conf) {
        // The posterId is kept on this instance, so getSyncUrl puts it into this task's slides
        // URL. The shared companion presentationId is still updated as well.
        singlePresentationId = posterId
        // presentationId lives in the companion object, so this write also changes the slides URL
        // and processor id of every other instance that has no singlePresentationId of its own.
        presentationId = posterId
    }

    private fun reset() {
    }

    /**
     * Runs the follow-up for the content kind. For the zip-backed types it hands l_2.G a key of
     * the form prefix + appEventID together with the current zip URL, and needsDownload passes
     * that identical key to l_2.r. Renaming a prefix on one side only would make the comparison
     * fail every time. Types with no case here do nothing.
     */
    override fun download() {
        when (syncType) {
            // attendees
            0 -> if (StringChecks.isNotEmpty(attendeeZip2)) {
                l_2.G(
                    "attendeeZip" + conference.account.appEventID,
                    attendeeZip2
                )
            }

            // app users
            2 -> if (StringChecks.isNotEmpty(
                    appUserZip2
                )
            ) {
                l_2.G(
                    "appUserZip" + conference.account.appEventID,
                    appUserZip2
                )
            }

            // event configuration
            3 -> {
                // Reloads the conference by event id and stores it on this task before reading the
                // account ids, so the work input and any later calls on this instance use the
                // reloaded object.
                conference = Conference.getConference(conference.eventId)
                val requestBuilder = OneTimeRequestBuilder(AccountUpdaterWorkService::class.java)
                val inputValues = HashMap<String, Any?>()
                inputValues["accountClientID"] = conference.account.accountClientID
                inputValues["accountEventID"] = conference.account.accountEventID
                inputValues["accountID"] = conference.account.accountID
                val inputData = Data(inputValues)
                Data.toByteArrayInternal(inputData)
                // The input is attached to the builder's workSpec before build, so the built
                // request carries the client, event and account ids for the account update worker.
                requestBuilder.workSpec.input = inputData
                val request: OneTimeWorkRequest = requestBuilder.build()
                // Queued as unique work named AccountUpdater with REPLACE. Any pending or running
                // request under that name is replaced, so a run of config syncs leaves only the
                // newest update queued.
                WorkScheduler.getInstance(EventScribeApplication.getInstance().applicationContext)
                    .enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.REPLACE, request)
            }

            // posters
            5 -> if (StringChecks.isNotEmpty(
                    conference.config.posterZip
                )
            ) {
                // The poster key uses the posterZip prefix, the same one needsDownload type 5 does
                // not read. Type 5 is decided by l_2.i and the poster flag instead.
                l_2.G(
                    "posterZip" + conference.account.appEventID,
                    conference.config.posterZip
                )
            }

            // presentations
            6 -> if (StringChecks.isNotEmpty(
                    conference.config.presZip
                )
            ) {
                // Same key and value as the check in needsDownload type 6, so once this runs an
                // unchanged presZip makes type 6 return false.
                l_2.G(
                    "presentationZip" + conference.account.appEventID,
                    conference.config.presZip
                )
            }

            // speakers
            9 -> if (StringChecks.isNotEmpty(
                    speakerZip2
                )
            ) {
                // Pairs with needsDownload type 9. After this call, a speaker zip equal to the one
                // passed here stops the next speaker fetch.
                l_2.G(
                    "speakerZip" + conference.account.appEventID,
                    speakerZip2
                )
            }

            // who's who
            10 -> if (StringChecks.isNotEmpty(
                    conference.config.whosWhoURL
                )
            ) {
                // For who's who the value stored under the key is whosWhoURL itself, which matches
                // the comparison in needsDownload type 10.
                l_2.G(
                    "whosWhoZip" + conference.account.appEventID,
                    conference.config.whosWhoURL
                )
            }

            // exhibitors
            12 -> if (StringChecks.isNotEmpty(
                    exhibitorZip
                )
            ) {
                // Pairs with needsDownload type 12. An unchanged exZip then turns that check false
                // even when exhibitors are enabled.
                l_2.G(
                    "exhibitorZip" + conference.account.appEventID,
                    exhibitorZip
                )
            }

            // Poster assets (type 19) have no follow-up after the fetch.
            19 -> {}

            // team members
            20 -> {
                // Unlike the other types, the key here is the team member zip URL itself and the
                // value is "1". needsDownload type 20 reads l_2.r with that URL and skips the
                // fetch once the result equals "1".
                if (StringChecks.isNotEmpty(conference.config.teamMemberZip)) {
                    l_2.G(
                        conference.config.teamMemberZip,
                        "1"
                    )
                }
                // Called for every type 20 download, even when teamMemberZip is empty, with a
                // fixed name, "1" and the event id.
                l_2.D(
                    "teamMembersDownloaded",
                    "1",
                    conference.eventId
                )
            }

            else -> {}
        }
    }

    /**
     * Types 5 and 7 consult their own caches keyed by appEventID, and every other type uses the
     * base class answer.
     */
    override val isCached: Boolean
        /**
         *
         * Determines if the sync had been previously stored.
         *
         * @return
         */
        get() {
            when (syncType) {
                // Posters report a cache only when needsDownload is true. If l_2.i returns false
                // or the config has no posters, the result is false whatever PosterCache holds.
                5 -> return if (needsDownload()) {
                    PosterCache.instance.isCached(conference.account.appEventID)
                } else {
                    false
                }

                // Poster presenters (type 7) ask PosterPresenterCache directly and ignore
                // needsDownload.
                7 -> return PosterPresenterCache.instance.isCached(conference.account.appEventID)
                else -> return super.isCached
            }
        }

    /**
     * Decides whether the base task should fetch at all. Zip-backed types compare l_2.r of their
     * key with the current zip URL and return false on a match. For example, with attendeeZip "A"
     * and l_2.r returning "A", type 0 returns false; if l_2.r returns anything else, hasAttendees
     * decides. Other types rely on config flags or return true unconditionally.
     */
    override fun needsDownload(): Boolean {
        when (syncType) {
            0 -> return if (StringChecks.isNotEmpty(
                    attendeeZip2
                ) &&
                l_2.r("attendeeZip" + conference.account.appEventID)
                    .equals(attendeeZip2)
            ) false else conference.config.hasAttendees()

            // Messages depend only on the notifications flag. Their URL carries the newest stored
            // message id, so repeat fetches ask only for newer ones.
            1 -> return conference.config.hasNotifications()
            // App users ignore any config flag: the result is true when appUserZip is empty or
            // when l_2.r differs from it, and false only when both match.
            2 -> return !StringChecks.isNotEmpty(
                appUserZip2
            ) ||
                    !l_2.r("appUserZip" + conference.account.appEventID).equals(
                        appUserZip2
                    )

            // Event configuration is fetched on every call.
            3 -> return true
            // Documents depend only on the document flag and have no zip comparison.
            4 -> return conference.config.hasDocumentData()
            // Types 5, 19 and 21 share this exact condition, so posters, poster assets and poster
            // notes are fetched together or not at all.
            5 -> return l_2.i(conference.account.appEventID) && conference.config.hasPosters()
            6 -> return if (StringChecks.isNotEmpty(
                    conference.config.presZip
                ) &&
                l_2.r("presentationZip" + conference.account.appEventID)
                    .equals(conference.config.presZip)
            ) false else conference.config.hasPresentations()

            // Both poster presenter types are always fetched, and their URL is whatever
            // posterPresenterZip holds.
            7 -> return true
            8 -> return true
            // Speakers are gated by hasPresentations, not by a speaker flag, once the zip
            // comparison fails.
            9 -> return if (StringChecks.isNotEmpty(
                    speakerZip2
                ) &&
                l_2.r("speakerZip" + conference.account.appEventID)
                    .equals(speakerZip2)
            ) false else conference.config.hasPresentations()

            // Who's who needs three conditions: whosWhoMode is empty, whosWhoURL is set, and the
            // value under its key differs from that URL. Any non-empty mode turns it off.
            10 -> return StringChecks.isEmpty(conference.config.whosWhoMode) && StringChecks.isNotEmpty(
                conference.config.whosWhoURL
            ) &&
                    l_2.r("whosWhoZip" + conference.account.appEventID)
                        .equals(conference.config.whosWhoURL).not()

            11 -> return true
            // The exhibitor flag must hold in every case. After that, an empty exZip or a key
            // value that differs from exZip triggers the fetch.
            12 -> return conference.config.hasExhibitors() && (!StringChecks.isNotEmpty(
                exhibitorZip
            ) ||
                    !l_2.r("exhibitorZip" + conference.account.appEventID)
                        .equals(exhibitorZip))

            13 -> return true
            14 -> return conference.config.hasSurveys()
            // Exhibitor notes need the exhibitor flag and a non-empty iNetKa value in config.
            15 -> return conference.config.hasExhibitors() && !StringChecks.isEmpty(
                conference.config.iNetKa
            )

            // Tasks (16) and achievements (17) share the hasTasks flag.
            16 -> return conference.config.hasTasks()
            17 -> return conference.config.hasTasks()
            // leaderboardUrl is built from a fixed prefix, so it is never empty and this check is
            // met.
            18 -> return StringChecks.isNotEmpty(leaderboardUrl)
            19 -> return l_2.i(conference.account.appEventID) && conference.config.hasPosters()
            // Team members need both team member access for the configured boost roles and a team
            // member zip. Without either the result is false, even if nothing has been fetched.
            20 -> return if (conference.account.hasTeamMemberAccess(conference.config.eventJson.boostSettings.boostTeamMemberRoles) && StringChecks.isNotEmpty(
                    conference.config.teamMemberZip
                )
            ) {
                !l_2.r(conference.config.teamMemberZip)
                    .equals("1")
            } else {
                false
            }

            21 -> return l_2.i(conference.account.appEventID) && conference.config.hasPosters()
            22 -> {
                // Planner to-do (type 22) is fetched only when the account role is in
                // AccountPermissions.allowedRoles.
                val role = conference.account.role
                conference.config.eventJson.boostSettings
                return AccountPermissions.allowedRoles.contains(role)
            }

            // User schedules are always fetched, and presentation notes follow the presentations
            // flag.
            23 -> return true
            24 -> return conference.config.hasPresentations()
        }
        // Reached for every type outside 0 to 24, including 25 from the single-presentation
        // constructor.
        return conference.config.hasVersionedSlides()
    }

    /**
     * Builds the request URL. Zip-backed types (0, 2, 5, 6, 9, 12) return the configured zip URL
     * when it is non-empty and otherwise build a docking URL from baseUrl and the account ids. Any
     * type outside 0 to 24 gets the versioned slides URL. Types 7, 8, 10 and 20 return a config
     * value as is, so a null there yields a null URL.
     */
    override fun getSyncUrl(): String? {
        when (syncType) {
            // attendees
            0 -> {
                val url: String?
                if (StringChecks.isNotEmpty(attendeeZip2)) {
                    url = attendeeZip2
                } else {
                    val baseUrl = baseUrl
                    // Attendees use presentationIdValue as EventID, while app users (type 2) use
                    // the account event id.
                    val eventId = presentationIdValue
                    val accountID = conference.account.accountID
                    val accountAccessLevel = conference.account.accountAccessLevel
                    url = baseUrl + "/app/attendees/attendeeDocking2016-01.asp?EventID=" + eventId +
                            "&unixStamp=0&AccountID=" + accountID + "&aal=" + accountAccessLevel +
                            "&source=android"
                }
                return url
            }

            // messages
            1 -> {
                val baseUrl = baseUrl
                val accountEventID = conference.account.accountEventID
                val accountID = conference.account.accountID
                // Seconds since the epoch, truncated by integer division. For example, 12345678 ms
                // becomes "12345".
                val syncTime = "" + System.currentTimeMillis() / 1000L
                // The result of k, queried with this event's filter and ordering by id descending,
                // is cast to MessageData. When it is null, the URL sends MessageID=-1.
                val messageDao: f_2 = ContentDao(EventScribeApplication.getInstance(), 0)
                val query = ParamMap()
                query.addFilter("appEventID", conference.eventId)
                query.orderBy = "id desc"
                val latestMessage = messageDao.k(query) as MessageData?
                val lastMessageId = if (latestMessage != null) latestMessage.id else "-1"
                // Sends both the current time and the newest stored message id, so the reply
                // depends on what is already stored for this event.
                return baseUrl + "/app/messages/messages2023-01.asp?EventID=" + accountEventID +
                        "&AccountID=" + accountID + "&MessageSynchTime=" + syncTime +
                        "&MessageID=" + lastMessageId + "&source=android&JSON=1"
            }

            // app users
            2 -> {
                val url: String?
                if (StringChecks.isNotEmpty(appUserZip2)) {
                    url = appUserZip2
                } else {
                    val baseUrl = baseUrl
                    val accountEventID = conference.account.accountEventID
                    val accountID = conference.account.accountID
                    val accountAccessLevel = conference.account.accountAccessLevel
                    url = baseUrl + "/app/appusers/appusers2022-01.asp?EventID=" + accountEventID +
                            "&AccountID=" + accountID + "&aal=" + accountAccessLevel + "&source=android"
                }
                return url
            }

            // event configuration
            3 -> {
                val eventId = conference.eventId
                val clientId = conference.clientId
                val accountID = conference.account.accountID
                val accountAccessLevel = conference.account.accountAccessLevel
                // Uses a fixed host instead of baseUrl, and the conference's own eventId and
                // clientId rather than the account event and client ids.
                return "https://www.conference-hub.example/app/events/EventInfo2021-02.asp?EventID=" +
                        eventId + "&ClientID=" + clientId + "&AccountID=" + accountID +
                        "&aal=" + accountAccessLevel + "&source=android"
            }

            // documents
            4 -> return baseUrl + "/app/documents/dockingDocuments2018-01.asp?EventID=" +
                    conference.eventId + "&ClientID=" + conference.clientId + "&source=android"

            // posters
            5 -> {
                val posterZip: String?
                if (StringChecks.isNotEmpty(conference.config.posterZip)) {
                    posterZip = conference.config.posterZip
                } else {
                    val baseUrl = baseUrl
                    val eventId = conference.eventId
                    val posterEventId = conference.config.posterEventId
                    val posterClientId = conference.config.posterClientId
                    val accountID = conference.account.accountID
                    val accountAccessLevel = conference.account.accountAccessLevel
                    // AppEventID is the conference's event id, while EventID and ClientID come
                    // from the poster config, so posters can be drawn from another event.
                    posterZip = baseUrl + "/app/posters/posterDocking2017-01.asp?AppEventID=" + eventId +
                            "&EventID=" + posterEventId + "&ClientID=" + posterClientId +
                            "&PLT=1&AccountID=" + accountID + "&aal=" + accountAccessLevel + "&source=android"
                }
                return posterZip
            }

            // presentations
            6 -> {
                val presZip: String?
                if (StringChecks.isNotEmpty(conference.config.presZip)) {
                    presZip = conference.config.presZip
                } else {
                    val baseUrl = baseUrl
                    val eventId = presentationIdValue
                    val clientId = presentationIdValue2
                    // In this branch every value, including the account fields, goes through
                    // SyncTask.paramValue before concatenation. The other docking URLs concatenate
                    // the account fields directly.
                    val uto = SyncTask.paramValue(conference.config.uto)
                    val incLearningObj = SyncTask.paramValue(conference.config.incLearningObj)
                    val incDisclo = SyncTask.paramValue(conference.config.incDisclo)
                    val incAuthorList = SyncTask.paramValue(conference.config.incAuthorList)
                    val bcfo = SyncTask.paramValue(conference.config.bcfo)
                    val noSlideAccessMessage = SyncTask.paramValue(conference.config.noSlideAccessMessage)
                    val accountID = SyncTask.paramValue(conference.account.accountID)
                    val accountAccessLevel = SyncTask.paramValue(conference.account.accountAccessLevel)
                    val accountUCodesMp3 = SyncTask.paramValue(conference.account.accountUCodesMp3)
                    presZip = baseUrl + "/app/schedules/dockingPres2023-01.asp?EventID=" + eventId +
                            "&ClientID=" + clientId + "&PLT=1&UTO=" + uto + "&inclo=" + incLearningObj +
                            "&incdisc=" + incDisclo + "&incal=" + incAuthorList + "&bcfo=" + bcfo +
                            "&nsam=" + noSlideAccessMessage + "&AccountID=" + accountID +
                            "&aal=" + accountAccessLevel + "&aucmp3=" + accountUCodesMp3 + "&source=android"
                }
                return presZip
            }

            // poster presenters
            7 -> return conference.config.posterPresenterZip
            // Poster presenter types 7 and 8 share one URL. createHandler gives both the same
            // handler constructor, and needsDownload returns true for both.
            8 -> return conference.config.posterPresenterZip

            // speakers
            9 -> {
                val url: String?
                if (StringChecks.isNotEmpty(speakerZip2)) {
                    url = speakerZip2
                } else {
                    val baseUrl = baseUrl
                    val eventId = presentationIdValue
                    val clientId = presentationIdValue2
                    // Speakers send the same UTO and account values as presentations, but none of
                    // the include flags.
                    val uto = SyncTask.paramValue(conference.config.uto)
                    val accountID = SyncTask.paramValue(conference.account.accountID)
                    val accountAccessLevel = SyncTask.paramValue(conference.account.accountAccessLevel)
                    val accountUCodesMp3 = SyncTask.paramValue(conference.account.accountUCodesMp3)
                    url = baseUrl + "/app/schedules/Speaker2016-01.asp?EventID=" + eventId +
                            "&ClientID=" + clientId + "&PLT=1&UTO=" + uto + "&AccountID=" + accountID +
                            "&aal=" + accountAccessLevel + "&aucmp3=" + accountUCodesMp3 + "&source=android"
                }
                return url
            }

            // who's who
            10 -> return conference.config.whosWhoURL

            // consent form
            11 -> return baseUrl + "/app/privacy/getConsentForm2018-01.asp?EventID=" +
                    conference.eventId + "&ClientID=" + conference.clientId + "&source=android"

            // exhibitors
            12 -> {
                val url: String?
                if (StringChecks.isNotEmpty(exhibitorZip)) {
                    url = exhibitorZip
                } else {
                    val baseUrl = baseUrl
                    val eventId = presentationIdValue
                    val clientId = presentationIdValue2
                    val accountID = conference.account.accountID
                    val accountAccessLevel = conference.account.accountAccessLevel
                    // Exhibitors take EventID and ClientID from presentationIdValue and
                    // presentationIdValue2, like the schedule endpoints.
                    url = baseUrl + "/app/schedules/dockingEx2016-01.asp?EventID=" + eventId +
                            "&ClientID=" + clientId + "&AccountID=" + accountID +
                            "&aal=" + accountAccessLevel + "&source=android"
                }
                return url
            }

            // news
            13 -> {
                val baseUrl = baseUrl
                val eventId = presentationIdValue
                val clientId = presentationIdValue2
                val accountID = conference.account.accountID
                // The DAO here is built with 16, where the message case uses 0. The query asks for
                // one row ordered by uts descending.
                val newsDao: f_2 = ContentDao(EventScribeApplication.getInstance(), 16)
                val query = ParamMap()
                query.addFilter("appEventID", conference.eventId)
                query.orderBy = "uts desc"
                query.limit = 1
                val newsItems = newsDao.z(query)
                // Takes the uts of the first element returned by z, or "0" when this event has no
                // stored news. For example, a stored item with uts "1500" sends UTS=1500 and an
                // empty store sends UTS=0.
                val lastUts = if (newsItems.size > 0) (newsItems[0] as NewsData).uts else "0"
                return baseUrl + "/app/news/news2017-01.asp?eventID=" + eventId + "&clientID=" + clientId +
                        "&AccountID=" + accountID + "&UTS=" + lastUts + "&source=android"
            }

            // surveys
            14 -> {
                val baseUrl = baseUrl
                val eventId = presentationIdValue
                val clientId = presentationIdValue2
                val accountID = conference.account.accountID
                val accountAccessLevel = conference.account.accountAccessLevel
                // Surveys and tasks send the same query parameters to different endpoints.
                return baseUrl + "/app/surveys/surveyDocking2014-01.asp?eventID=" + eventId +
                        "&clientID=" + clientId + "&AccountID=" + accountID +
                        "&aal=" + accountAccessLevel + "&source=android"
            }

            // exhibitor notes
            15 -> return baseUrl + "/app/exhibitors/ExNotesDocking2013-01.asp?EventID=" + presentationIdValue +
                    "&AccountID=" + conference.account.accountID +
                    "&TimeStamp=0&version=0c7909078&source=android"

            // tasks
            16 -> {
                val baseUrl = baseUrl
                val eventId = presentationIdValue
                val clientId = presentationIdValue2
                val accountID = conference.account.accountID
                val accountAccessLevel = conference.account.accountAccessLevel
                return baseUrl + "/app/Tasks/tasks2021-01.asp?EventID=" + eventId + "&ClientID=" + clientId +
                        "&AccountID=" + accountID + "&aal=" + accountAccessLevel + "&source=android"
            }

            // achievements
            17 -> {
                val baseUrl = baseUrl
                val eventId = presentationIdValue
                val clientId = presentationIdValue2
                val accountID = conference.account.accountID
                val accountAccessLevel = conference.account.accountAccessLevel
                return baseUrl + "/app/Tasks/achievementsPull2014-01.asp?eventID=" + eventId +
                        "&clientID=" + clientId + "&AccountID=" + accountID +
                        "&aal=" + accountAccessLevel + "&source=android"
            }

            // Leaderboard, poster assets and team members reuse URLs computed elsewhere, so a
            // change to those properties or to the config field changes these syncs too.
            18 -> return leaderboardUrl
            19 -> return posterAssetsUrl
            20 -> return conference.config.teamMemberZip

            // poster notes
            21 -> {
                val baseUrl = baseUrl
                val eventId = presentationIdValue
                val accountID = conference.account.accountID
                val accountAccessLevel = conference.account.accountAccessLevel
                // Poster notes always send TimeStamp=0 and have no ClientID.
                return baseUrl + "/app/posters/PosterNotesDocking2013-01.asp?EventID=" + eventId +
                        "&AccountID=" + accountID + "&TimeStamp=0&aal=" + accountAccessLevel + "&source=android"
            }

            // planner to-do list
            22 -> return conference.app.serverUrl +
                    "/app/logistics/meetingPlanners/ToDo/ToDoDocking2016-01.asp?EventID=" + conference.eventId

            // user schedule
            23 -> {
                val baseUrl = baseUrl
                val accountEventID = conference.account.accountEventID
                val accountClientID = conference.account.accountClientID
                val accountID = conference.account.accountID
                // The user schedule is keyed by the account's event and client ids rather than
                // presentationIdValue.
                return baseUrl + "/app/userSchedules/UserScheduleDocking2016-01.asp?EventID=" + accountEventID +
                        "&ClientID=" + accountClientID + "&AccountID=" + accountID +
                        "&version=0c7909078&source=android"
            }

            // presentation notes
            24 -> {
                val baseUrl = baseUrl
                val accountEventID = conference.account.accountEventID
                val accountID = conference.account.accountID
                val accountKey = conference.account.accountKey
                // Presentation notes send TimeStamp=-1 and the account key along with the account
                // id.
                return baseUrl + "/app/notes/PresentationNotesDocking2019-01.asp?EventID=" + accountEventID +
                        "&AccountID=" + accountID + "&TimeStamp=-1&AccountKey=" + accountKey + "&source=android"
            }
        }
        // versioned slides
        val baseUrl = baseUrl
        // Reached for every type outside 0 to 24. accountid is fixed at 1 in the URL below rather
        // than taken from the account.
        val eventId = presentationIdValue
        val clientId = presentationIdValue2
        val slidesPresentationId = singlePresentationId ?: presentationId
        SyncTask.paramValue(conference.config.uto)
        SyncTask.paramValue(conference.config.incLearningObj)
        SyncTask.paramValue(conference.config.incDisclo)
        SyncTask.paramValue(conference.config.incAuthorList)
        SyncTask.paramValue(conference.config.bcfo)
        SyncTask.paramValue(conference.config.noSlideAccessMessage)
        SyncTask.paramValue(conference.account.accountID)
        SyncTask.paramValue(conference.account.accountAccessLevel)
        SyncTask.paramValue(conference.account.accountUCodesMp3)
        // The presentation id is the one given to this instance by the single-slides constructor.
        // Without one, the shared companion field is used, or "0" if nothing has set it.
        return baseUrl + "/app/slides/slides2019-02.asp?EventID=" + eventId + "&clientID=" + clientId +
                "&accountid=1&presentationid=" + slidesPresentationId
    }

    /**
     * Builds a fresh parser for each call and sets its tracking fields to an empty starting state,
     * so a handler is not carried over between parses. Types 1, 25 and any other uncovered type
     * get null here, and createProcessor returns a processor for 1 and 25.
     */
    override fun createHandler(): DefaultHandler? {
        when (syncType) {
            0 -> {
                // The third DockingHandler argument is 0 for attendees and 3 for presentation
                // notes (type 24). Attendees start with an empty AttendeeData, while notes start
                // with null.
                val handler = DockingHandler(EventScribeApplication.getInstance(), conference, 0)
                handler.inItem = false
                handler.currentItem = AttendeeData()
                handler.textBuffer = null
                handler.currentTag = null
                return handler
            }

            1 -> return null
            2 -> {
                // AppUsersHandler serves three types with arguments 0 (app users), 1 (team
                // members, type 20) and 2 (planner to-do, type 22).
                val handler = AppUsersHandler(EventScribeApplication.getInstance(), conference, 0)
                handler.inItem = false
                handler.currentItem = null
                handler.currentTag = null
                handler.textBuffer = null
                return handler
            }

            3 -> {
                // Type 3 gets this handler and also a ConfigSync from createProcessor. The handler
                // starts with empty page, map, config and expo schedule objects and empty lists
                // for them to fill.
                val handler = ConfigHandler(EventScribeApplication.getInstance(), conference)
                handler.inPage = false
                handler.inMap = false
                handler.page = PageData()
                handler.map = MapData()
                handler.configInfo = ConfigInfo()
                handler.expoSchedule = ExpoScheduleData()
                handler.inExpoSchedule = false
                handler.pages = ArrayList()
                handler.maps = ArrayList()
                handler.expoSchedules = ArrayList()
                handler.currentTag = null
                handler.textBuffer = null
                handler.currentKey = null
                handler.currentValue = null
                return handler
            }

            4 -> {
                // DocumentsHandler serves documents with 0, presentations with 1 and surveys with
                // 3. Types 7 and 8 use the constructor without that argument.
                val handler = DocumentsHandler(EventScribeApplication.getInstance(), conference, 0)
                handler.inItem = false
                handler.textBuffer = null
                handler.currentItem = null
                handler.currentTag = null
                handler.items = null
                handler.inValue = false
                return handler
            }

            5 -> {
                // The poster handler starts with an empty PosterData rather than null.
                val handler = PosterHandler(EventScribeApplication.getInstance(), conference)
                handler.inItem = false
                handler.poster = PosterData()
                handler.currentTag = null
                handler.textBuffer = null
                return handler
            }

            6 -> {
                val handler = DocumentsHandler(EventScribeApplication.getInstance(), conference, 1)
                handler.inItem = false
                handler.currentItem = null
                handler.textBuffer = null
                handler.currentTag = null
                handler.items = null
                handler.inValue = false
                return handler
            }

            7 -> return DocumentsHandler(EventScribeApplication.getInstance(), conference)
            8 -> return DocumentsHandler(EventScribeApplication.getInstance(), conference)
            9 -> {
                // PresenterHandler serves six types with arguments 0 to 5: speakers, who's who,
                // exhibitor notes, tasks, achievements and leaderboard in that order. Only
                // speakers start with a PresenterData instead of null.
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 0)
                handler.inItem = false
                handler.currentTag = null
                handler.currentItem = PresenterData()
                return handler
            }

            10 -> {
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 1)
                handler.currentTag = null
                handler.inItem = false
                handler.currentItem = null
                return handler
            }

            11 -> {
                val handler = ConsentFormHandler(EventScribeApplication.getInstance(), conference)
                handler.inItem = false
                handler.textBuffer = null
                return handler
            }

            12 -> {
                // The booth handler starts with an empty BoothData and null categories.
                val handler = BoothHandler(EventScribeApplication.getInstance(), conference)
                handler.inItem = false
                handler.inCategory = false
                handler.booth = BoothData()
                handler.currentTag = null
                handler.textBuffer = null
                handler.categories = null
                handler.currentCategory = null
                handler.currentValue = null
                return handler
            }

            13 -> {
                // The news handler starts its text at an empty string, not null.
                val handler = NewsHandler(EventScribeApplication.getInstance(), conference)
                handler.currentItem = null
                handler.inItem = false
                handler.currentTag = null
                handler.inValue = false
                handler.text = ""
                return handler
            }

            14 -> {
                val handler = DocumentsHandler(EventScribeApplication.getInstance(), conference, 3)
                handler.inItem = false
                handler.inValue = false
                handler.currentItem = null
                handler.currentTag = null
                handler.textBuffer = null
                handler.items = null
                return handler
            }

            15 -> {
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 2)
                handler.inItem = false
                handler.currentTag = null
                handler.currentItem = null
                return handler
            }

            16 -> {
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 3)
                handler.currentTag = null
                handler.inItem = false
                handler.currentItem = null
                return handler
            }

            17 -> {
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 4)
                handler.currentTag = null
                handler.inItem = false
                handler.currentItem = null
                return handler
            }

            18 -> {
                val handler = PresenterHandler(EventScribeApplication.getInstance(), conference, 5)
                handler.inItem = false
                handler.currentTag = null
                handler.currentItem = null
                return handler
            }

            // Builds the handler from posterAssetsUrl parsed as a URL. If parsing throws
            // MalformedURLException, the stack trace is printed and no handler is returned.
            19 -> try {
                return PosterAssetsHandler(
                    EventScribeApplication.getInstance(), URL(
                        posterAssetsUrl
                    )
                )
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            }

            20 -> {
                val handler = AppUsersHandler(EventScribeApplication.getInstance(), conference, 1)
                handler.inItem = false
                handler.currentItem = null
                handler.currentTag = null
                return handler
            }

            21 -> {
                // The poster notes handler starts with its items list null.
                val handler = PosterNotesHandler(EventScribeApplication.getInstance(), conference)
                handler.currentItem = null
                handler.currentTag = null
                handler.textBuffer = null
                handler.items = null
                return handler
            }

            22 -> {
                val handler = AppUsersHandler(EventScribeApplication.getInstance(), conference, 2)
                handler.inItem = false
                handler.currentItem = null
                handler.currentTag = null
                return handler
            }

            23 -> {
                val eventConference = conference
                // Account data handler with argument 2, given a fresh Calendar and a UtcOffset
                // built from the config's uto.
                val handler = AccountDataHandler(EventScribeApplication.getInstance(), eventConference, 2)
                handler.inItem = false
                handler.currentTag = null
                handler.currentItem = null
                handler.textBuffer = null
                handler.calendar = Calendar.getInstance()
                handler.utcOffset = null
                // uto must be a base-10 integer string. A null or non-numeric value makes parseInt
                // throw NumberFormatException out of createHandler. For example, "-5" gives
                // UtcOffset(-5).
                val offset = Integer.parseInt(eventConference.config.uto)
                handler.utcOffset = UtcOffset(offset)
                return handler
            }

            24 -> {
                val handler = DockingHandler(EventScribeApplication.getInstance(), conference, 3)
                handler.inItem = false
                handler.currentItem = null
                handler.textBuffer = null
                handler.currentTag = null
                return handler
            }
        }
        return null
    }

    /**
     * Only types 1, 3 and 25 get their own processor, and every other type gets the base class
     * answer.
     */
    override fun createProcessor(): ResponseProcessor? {
        when (syncType) {
            1 -> return MessageProcessor(conference)
            // The labelled this@ reads the task's conference rather than a property of ConfigSync
            // inside apply, so the processor works on the same conference this task just reloaded.
            3 -> return ConfigSync().apply {
                conference = this@EventContentSync.conference
            }

            // Uses the same id precedence as the slides URL, so the processor and the request
            // agree on which presentation's slides they handle.
            25 -> return VersionedSlidesProcessor(
                conference, singlePresentationId ?: presentationId
            )
        }
        return super.createProcessor()
    }

    /**
     * Built from the poster config's event and client ids and the shared companion
     * posterPresentationId, which is "0" until something assigns it. accountID is fixed at 1.
     */
    val posterAssetsUrl: String
        /**
         *
         * Retreive the Poster Assets url
         *
         * @return
         */
        get() {
            val baseUrl = baseUrl
            val posterEventId = conference.config.posterEventId
            val posterClientId = conference.config.posterClientId
            val assetsPresentationId = posterPresentationId
            conference.account.accountID
            conference.account.accountAccessLevel
            return baseUrl + "/app/posters/posterAssets2021-01.asp?eventID=" + posterEventId +
                    "&clientID=" + posterClientId + "&accountID=1&presentationID=" + assetsPresentationId
        }

    /**
     * These properties read the config on every access, so a config sync that replaces the zip
     * fields changes the next needsDownload and getSyncUrl results for this task.
     */
    val appUserZip2: String?
        get() {

            return conference.config.appUserZip

        }

    val attendeeZip2: String?
        get() {
            return conference.config.attendeeZip
        }

    val exhibitorZip: String?
        get() = conference.config.exZip

    val speakerZip2: String?
        get() = conference.config.speakerZip

    /**
     * Uses a fixed host instead of baseUrl and always sends dm=0.
     */
    val leaderboardUrl: String
        get() = "https://www.conference-hub.example/app/Tasks/leaderboard2021-01.asp?eventID=" +
                presentationIdValue + "&clientID=" + presentationIdValue2 + "&dm=0"

    /**
     * Static state shared by every instance. presentationId is written by the single-presentation
     * constructor and read as the fallback slide id, and posterPresentationId feeds
     * posterAssetsUrl. Both start at "0".
     */
    companion object {
        /**
         * Presentation id used when the slides of a single presentation are synced.
         */
        @JvmField
        var presentationId: String? = "0"

        /**
         * Presentation id used in the poster assets url.
         */
        @JvmField
        var posterPresentationId: String? = "0"
    }
}
