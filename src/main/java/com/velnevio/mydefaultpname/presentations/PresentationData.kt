/*
 * Maps one presentation row to and from a database table through ORMLite annotations, and derives
 * display and access answers from those columns. Almost every column is kept as a nullable string,
 * so numeric and flag values are parsed or tested when they are read. The serialized
 * slideSpeakerData list holds one entry per speaker, and the per-speaker lookups, slide counts,
 * thumbnail names and audio checks all search it by speaker id. The two getSlidesCount overloads
 * feed hasSlides and getThumbnailFilename, and getThumbnailFilename in turn feeds thumbnailUrl.
 * Several members also read the current account or a Conference and pass it through
 * PresentationHelper.
 */
package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import helpers.PresentationHelper
import text.StringUtils
import java.io.Serializable
import java.util.TimeZone

/**
 * Implements Serializable as well as Presentable, so every field type stored here must itself be
 * serializable for Java serialization to succeed.
 */
class PresentationData : Presentable, Serializable {
    /**
     * Primary key of the table because of id = true; ORMLite uses this value to find the row on
     * update and delete.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "presentationID", id = true)
    var id: kotlin.String? = null

    /**
     * Declared canBeNull = false, so a row is rejected on insert while this is null even though
     * the Kotlin type allows null. The same applies to appClientID below.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "appEventID", canBeNull = false)
    var appEventID: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "appClientID", canBeNull = false)
    var appClientID: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sID")
    var sid: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationChangeToken")
    var changeToken: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationNumber")
    var number: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "numberSorting")
    var numberSorting: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationRoom")
    var room: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTitle")
    var title: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "PresentationTitleSorting")
    var titleSorting: kotlin.String? = null
        set(value) {
            // Keeps only ASCII letters, digits and spaces, so a value of "C++: Intro" is stored as
            // "C Intro". A null value fails the non-null assertion and throws.
            field = value!!.replace("[^A-Za-z0-9 ]".toRegex(), "")
        }

    @com.j256.ormlite.field.DatabaseField(columnName = "trackBG")
    var trackBG: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "trackFG")
    var trackFG: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "badges")
    var badges: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "custom1")
    var custom1: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "custom2")
    var custom2: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "custom3")
    var custom3: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "custom4")
    var custom4: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "custom5")
    var custom5: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "category")
    var category: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "creditHours")
    var ceHours: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionType")
    var sessionType: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationDate")
    var date: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "timeDisplay")
    var timeDisplay: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTimeStart")
    var start: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTimeEnd")
    var end: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationAbstractText")
    var `abstract`: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationAbstractTextShort")
    var presentationAbstractTextShort: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationKeywords")
    var presentationKeywords: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationLearningObjectives")
    var presentationLearningObjectives: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTargetAudience")
    var presentationTargetAudience: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationAuthors")
    var presentationAuthors: kotlin.String? = null

    /**
     * Starts as "0" both in the column default and in memory, so getSlidesCount can parse it
     * before any value has been loaded.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "presentationSlidesCount", defaultValue = "0")
    var slideCount: kotlin.String? = "0"

    /**
     * Read by getSlidesCount when it is asked for updated slides and no matching speaker entry
     * exists.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "updatedSlidesCount", defaultValue = "0")
    var updatedSlideCount: kotlin.String? = "0"

    @com.j256.ormlite.field.DatabaseField(columnName = "courseName")
    var courseName: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "trackName")
    var trackName: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionNumber")
    var sessionNumber: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionName")
    var sessionName: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTimeStartUNIX")
    var startUNIX: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationSlidesChangeToken")
    var slidesChangeToken: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "scheduleCode")
    var scheduleCode: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "scheduleCode2")
    var scheduleCode2: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "scheduleCode3")
    var scheduleCode3: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "scheduleCodeApp")
    var scheduleCodeApp: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "PresentationSynchStamp")
    var presentationSynchStamp: kotlin.String? = null

    /**
     * The column default is "0", but a new instance holds null until a value is set or loaded;
     * isBookmarked reads the value through StringUtils.isTrue.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "bookmarked", defaultValue = "0")
    var bookmarked: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "blueText")
    var blueText: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "redText")
    var redText: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "yellowText")
    var yellowText: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "notes")
    var notes: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "favoriteSource")
    var favSource: kotlin.String? = null

    /**
     * ORMLite stores the whole list as a single serialized blob, so changing one entry means
     * writing the whole list back. A null list makes the lookups that use !! throw.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "presentationSpeakerData", dataType = com.j256.ormlite.field.DataType.SERIALIZABLE)
    var slideSpeakerData: java.util.ArrayList<com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData>? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentation2xSize")
    var size: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "updatedPresentation2xSize")
    var updatedSize: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationPDF")
    var pdf: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "authorsDisplay")
    var authorsDisplay: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "mp3Segments")
    var mp3Segs: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "updatedMp3Segments")
    var updatedMp3Segs: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionID")
    var sessionID: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationTimeEndUNIX")
    var endUNIX: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "isPortraitImage")
    var isPortraitImage: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "harvPresID")
    var harvPID: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "eventCalendarID")
    var eventCalendarID: kotlin.String? = null

    /**
     * Has no DatabaseField annotation, so it is never written to or read from the table and
     * survives only while this instance is alive.
     */
    var tempSpaceUsed: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presentationSlidesChangeUNIXstamp")
    var slidesUnixStamp: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "buttons")
    var buttons: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "presenters")
    var presenters: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "urlVideo")
    var urlVideo: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "urlEval")
    var urlEval: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "urlOther")
    var urlOther: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "urlLiveStream")
    var urlLiveStream: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "aal")
    var aal: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "audioUnlockCodes")
    var audioUnlockCodes: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "customPresValues")
    var customPresValues: kotlin.String? = null

    /**
     * Not a database column; the annotation fixes the JVM name of the setter as setFilesize.
     */
    @set:kotlin.jvm.JvmName(name = "setFilesize")
    var filesize = 0L

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionStartUnix")
    var sessionStartUnix: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionEndUnix")
    var sessionEndUnix: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionStart")
    var sessionStart: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "sessionEnd")
    var sessionEnd: kotlin.String? = null

    /**
     * Private and written only through setArs; hasArs reads it through StringUtils.isTrue.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "hasARS")
    private var ars: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "pdfUnlockCodes")
    var pdfUnlockCodes: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "multiTracks")
    var multiTracks: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "bitly")
    var bitly: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "checkinRule")
    var checkinRule: kotlin.String? = null

    /**
     * Private and written only through setCheckinFlag; canCheckIn reads it.
     */
    @com.j256.ormlite.field.DatabaseField(columnName = "checkinFlag")
    private var checkinFlag: kotlin.String? = null

    @com.j256.ormlite.field.DatabaseField(columnName = "blockFav", defaultValue = "0")
    var blockFav: kotlin.String? = null

    // super session stuff
    var superSessionLabel: kotlin.String? = null
    /**
     * Like superSessionLabel and sessionHeaderStart, this has no column annotation, so it is held
     * only in memory and starts as "0".
     */
    var superSessionOrder: kotlin.String? = "0"

    // Transient fields
    var sessionHeaderStart: kotlin.String? = null

    /**
     * Non-null setter for the private ars column.
     */
    fun setArs(ars: String) {
        this.ars = ars
    }

    /**
     * Non-null setter for the private checkinFlag column.
     */
    fun setCheckinFlag(checkinFlag: String) {
        this.checkinFlag = checkinFlag
    }

    /**
     * Copies three values from oldData onto this instance, so those fields keep the values of
     * oldData when this instance replaces it. A null in oldData overwrites a non-null value here.
     */
    fun copyLocalData(oldData: PresentationData) {
        this.bookmarked = oldData.bookmarked
        this.authorsDisplay = oldData.authorsDisplay
        this.eventCalendarID = oldData.eventCalendarID
    }

    /**
     * Returns the slidePdfFileName of the first entry whose id equals speakerID. It returns ""
     * when the list is null or empty or when no entry matches.
     */
    fun getSlidePdfFileName(speakerID: Int): String {
        val speakerData = this.slideSpeakerData
        if (speakerData != null && !speakerData.isEmpty()) {
            // Stops at the first entry with a matching id; any later duplicate with the same id is
            // ignored.
            val match = speakerData.firstOrNull { it.id == speakerID }
            match?.let { targetSpeaker ->
                speakerData.forEach { speaker ->
                    if (speaker.id == speakerID) {
                        // Returns the entry found by firstOrNull, not the loop variable, so the
                        // result is always that of the first match.
                        return targetSpeaker.slidePdfFileName
                    }
                }
            }
        }
        // Reached only when no speaker entry has the id.
        return ""
    }

    /**
     * With speaker entries, sums the count for each speaker id and passes false for updatedSlides,
     * so the updatedSlides argument is ignored in that case. Two speakers with counts 3 and 5 give
     * 8.
     */
    fun getSlidesCount(updatedSlides: Boolean, conference: Conference): Int {
        // An empty or null slideSpeakerData makes speakerIDs empty, so the else branch handles
        // both cases.
        return if (speakerIDs.size > 0) {
            speakerIDs
                    .sumBy { getSlidesCount(false, it, conference) }
        } else {
            // -1 is passed as the speaker id; if no entry has that id, the result comes from the
            // stored count columns.
            getSlidesCount(updatedSlides, -1, conference)
        }
    }

    /**
     * Returns 1 when the account may not view the presentation. Otherwise it uses the matching
     * speaker entry, then one of the two count columns, and finally 0.
     */
    fun getSlidesCount(updatedSlides: Boolean, speakerID: Int, conference: Conference): Int {
        // Wraps this record and the conference so that PresentationHelper can check viewing rights
        // against the account and config.
        val presentation = Presentation(this, conference)
        // A locked presentation reports 1 whatever the stored counts are, so hasSlides is true for
        // it and getThumbnailFilename picks the "U-" name.
        return if (!PresentationHelper.canViewPresentation(conference.account, conference.config, presentation)) {
            1
        } else {
            // Uses the last entry with this id, as getSlideSpeakerDataForSpeaker does.
            val speaker = getSlideSpeakerDataForSpeaker(speakerID)
            // Checked in order: a speaker entry wins over both columns, and updatedSlides chooses
            // updatedSlideCount over slideCount.
            when {
                speaker != null -> speaker.slideCount
                updatedSlides -> {
                    if (StringUtils.isNotEmpty(this.updatedSlideCount)) {
                        // Integer.parseInt throws NumberFormatException when the column holds text
                        // that is not a whole number.
                        Integer.parseInt(this.updatedSlideCount!!)
                    } else 0
                }
                // When updatedSlides is false, this branch reads the original slideCount, for
                // example "12" becomes 12.
                StringUtils.isNotEmpty(this.slideCount) -> Integer.parseInt(this.slideCount!!)
                else -> 0
            }
        }
    }

    fun hasAudio(audioPermissions: AudioPermissions): Boolean {
        if (StringUtils.isNotEmpty(this.aal)) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * True only when the list exists and has at least one entry.
     */
    fun hasSlideSpeakerData(): Boolean {
        val speakerData = this.slideSpeakerData ?: return false
        return speakerData.isNotEmpty()
    }

    /**
     * True when notes is neither null nor empty, as judged by StringUtils.isEmpty.
     */
    val hasNotes: Boolean
        get() = !StringUtils.isEmpty(this.notes)

    /**
     * Builds the thumbnail URL from the slide base URL of the conference. It returns "" when the
     * conference or its config cannot be found.
     */
    val thumbnailUrl: String
        get() {
            // The conference is looked up by this record's appEventID.
            val conference = Conference.getConference(appEventID) ?:
            return ""
            val config = conference.config ?: return ""

            // Computed before the try block so that the catch branch can still build a URL from
            // it.
            val base = PresentationHelper.getSlideBaseUrl(conference)

            return try {
                // Picks the last speaker that has both a slide version and slides. A null
                // slideSpeakerData throws here and the catch branch below handles it.
                val lastUsedSpeaker = this.slideSpeakerData!!.findLast { it.slideVersion > 0 && it.slideCount > 0 }

                // Without versioned slides, or without a speaker that qualifies, the URL falls
                // back to the name from getThumbnailFilename.
                if (!config.hasVersionedSlides() || lastUsedSpeaker == null) {
                    base + getThumbnailFilename(conference)
                } else {
                    // The version and the speaker id are padded to three digits. With harvPID
                    // "77", speaker 12 and version 2, the name is "77-12-002-001.jpg".
                    val filename = "%s-%s-%03d-%03d.jpg".format(harvPID,
                            lastUsedSpeaker.id,
                            getSlideSpeakerDataForSpeaker(lastUsedSpeaker.id)!!.slideVersion,
                            1)
                    base + filename
                }

            } catch (e: Exception) {
                // Any exception in the versioned path, including one from the non-null assertions,
                // falls back to the name from getThumbnailFilename.
                base + getThumbnailFilename(conference)
            }

        }

    /**
     * Picks one of three names for the image of the first slide, always ending in -001.jpg.
     */
    fun getThumbnailFilename(conference: Conference): String {

        // A slideFmt of "1" wins. After that, a positive count of updated slides gives the name
        // with the "U-" prefix. With appEventID "E" and harvPID "P", the two later names are
        // "U-E-P-001.jpg" and "E-P-001.jpg".
        val filename = if (conference.config.slideFmt == "1") {
            "%s-%s-%s-%03d.jpg".format(appClientID, appEventID, id, 1)
        } else if (getSlidesCount(true, -1, conference) > 0) {
            "U-%s-%s-%03d.jpg".format(appEventID, harvPID, 1)
        } else {
            "%s-%s-%03d.jpg".format(appEventID, harvPID, 1)
        }
        return filename
    }
    /**
     * Compares the PDF unlock codes of the current account with this record's pdfUnlockCodes
     * through PresentationHelper.isAnyTagMatched.
     */
    fun userHasCorrectUnlockCode(): Boolean {


        val userCodes = EventScribeApplication.getAccount().accountUCodesPDF
        val presUcodes = this.pdfUnlockCodes


        return PresentationHelper.isAnyTagMatched(userCodes, presUcodes)
    }

    /**
     * Returns the handoutPdfFileName of the first entry with a matching id, or "" when no entry
     * matches or the name is null. The list must not be null.
     */
    fun getHandoutPdfFileName(speakerID: Int): String {
        return this.slideSpeakerData!!
                    .find { it.id == speakerID }
                    ?.handoutPdfFileName ?: ""
    }

    /**
     * Id of the element at index 0, or null when the list is null.
     */
    val getFirstSpeakerID: Int?
        get() = slideSpeakerData?.get(0)?.id

    /**
     * Returns the last entry whose id matches, or null when the list is null or has no match.
     */
    fun getSlideSpeakerDataForSpeaker(speakerID: Int): SlideSpeakerData? {
        return this.slideSpeakerData
                ?.findLast { it.id == speakerID }
    }

    /**
     * A new list built from the first component of each entry; it is empty when slideSpeakerData
     * is null.
     */
    val speakerIDs: ArrayList<Int>
        get() {
            val speakerData = this.slideSpeakerData ?: return ArrayList()
            // A copy is returned, so changing it does not change slideSpeakerData.
            return ArrayList(speakerData
                    .map { it.component1() })
        }

    /**
     * Derived from the private checkinFlag through StringUtils.isTrue.
     */
    fun canCheckIn(): Boolean = StringUtils.isTrue(this.checkinFlag)

    /**
     * Returns the config's globalCheckInRule only when that value is exactly "Global". Any other
     * value gives this record's own checkinRule.
     */
    fun getCheckInRule(configInfo: ConfigInfo): String? =
            if (configInfo.globalCheckInRule == "Global") configInfo.globalCheckInRule else this.checkinRule

    /**
     * Whole minutes between the two Unix timestamps in seconds, using integer division. 1700003600
     * and 1700000000 give "60 minutes", and 90 seconds gives "1 minutes".
     */
    val timeLength: String
        get() {
            // Text that is not a number in either timestamp yields "" through the
            // NumberFormatException catch.
            return try {
                ((this.endUNIX!!.toLong() - this.startUNIX!!.toLong()) / 60).toString().plus(" minutes")
            } catch (e: NumberFormatException) {
                ""
            }
        }

    /**
     * Case-insensitive, so "external" also matches; a null favSource gives false.
     */
    val isExternalFav: Boolean
        get() = this.favSource.equals("External", ignoreCase = true)

    /**
     * Removes only a trailing ", 20" followed by two digits, where the first of them is 1 to 9.
     * Any other ending is left unchanged.
     */
    val dateNoYear: String get() = this.date!!.replaceFirst(", 20[1-9][0-9]$".toRegex(), "")

    /**
     * Prints most fields, but not the private ars and checkinFlag.
     */
    override fun toString(): String {

        return ("PresentationData(id=" + this.id + ", appEventID=" + this.appEventID + ", appClientID=" + this.appClientID
                + ", changeToken=" + this.changeToken + ", number=" + this.number
                + ", room=" + this.room + ", title=" + this.title + ", date=" + this.date + ", start=" + this.start
                + ", end=" + this.end
                + ", Abstract=" + this.`abstract` + ", presentationAbstractTextShort=" + this.presentationAbstractTextShort
                + ", presentationKeywords=" + this.presentationKeywords
                + ", presentationLearningObjectives=" + this.presentationLearningObjectives
                + ", presentationTargetAudience=" + this.presentationTargetAudience
                + ", presentationAuthors=" + this.presentationAuthors
                + ", slideCount=" + this.slideCount + ", updatedSlideCount=" + this.updatedSlideCount
                + ", courseName=" + this.courseName
                + ", trackName=" + this.trackName + ", sessionNumber=" + this.sessionNumber
                + ", sessionName=" + this.sessionName
                + ", startUNIX=" + this.startUNIX + ", slidesChangeToken=" + this.slidesChangeToken
                + ", scheduleCode=" + this.scheduleCode
                + ", scheduleCode2=" + this.scheduleCode2 + ", PresentationSynchStamp=" + this.presentationSynchStamp
                + ", bookmarked=" + this.bookmarked + ", favSource=" + this.favSource + ", size=" + this.size
                + ", updatedSize=" + this.updatedSize
                + ", pdf=" + this.pdf + ", authorsDisplay=" + this.authorsDisplay + ", mp3Segs=" + this.mp3Segs
                + ", updatedMp3Segs=" + this.updatedMp3Segs + ", sessionID=" + this.sessionID
                + ", endUNIX=" + this.endUNIX
                + ", isPortraitImage=" + this.isPortraitImage + ", harvPID=" + this.harvPID
                + ", eventCalendarID=" + this.eventCalendarID
                + ", tempSpaceUsed=" + this.tempSpaceUsed + ", slidesUnixStamp=" + this.slidesUnixStamp
                + ", buttons=" + this.buttons
                + ", presenters=" + this.presenters + ", titleSorting=" + this.titleSorting
                + ", urlVideo=" + this.urlVideo
                + ", urlEval=" + this.urlEval + ", urlOther=" + this.urlOther + ", aal=" + this.aal
                + ", timeDisplay=" + this.timeDisplay
                + ", sID=" + this.sid + ", customPresValues=" + this.customPresValues + ", filesize=" + this.filesize
                + ", sessionStartUnix=" + this.sessionStartUnix + ", sessionEndUnix=" + this.sessionEndUnix
                + ", sessionStart=" + this.sessionStart
                + ", sessionEnd=" + this.sessionEnd + ", numberSorting=" + this.numberSorting
                + ", trackBG=" + this.trackBG
                + ", trackFG=" + this.trackFG + ", badges=" + this.badges + ", custom1=" + this.custom1
                + ", custom2=" + this.custom2 + ", custom3=" + this.custom3 + ", custom4=" + this.custom4
                + ", custom5=" + this.custom5 + ", category=" + this.category + ", sessionType=" + this.sessionType
                + ", multiTracks=" + this.multiTracks + ", pdfUnlockCodes=" + this.pdfUnlockCodes
                + ", scheduleCodeApp=" + this.scheduleCodeApp
                + ", bitly=" + this.bitly + ", superSessionLabel=" + this.superSessionLabel
                + ", superSessionOrder=" + this.superSessionOrder
                + ", favSouce=" + this.favSource + ", slideSpeakerData="
                + this.slideSpeakerData + ")")
    }

    /**
     * True when either the original or the updated count is positive. When speaker entries exist,
     * both calls give the same per-speaker sum.
     */
    fun hasSlides(conference: Conference): Boolean {
        return getSlidesCount(false, conference) > 0
                || getSlidesCount(true, conference) > 0
    }

    /**
     * Derived from the private ars value set through setArs.
     */
    val hasArs: Boolean
        get() = StringUtils.isTrue(this.ars)

    /**
     * Marks a record as on-demand when its start falls on day 1 of the year in UTC and its display
     * times are exactly 1:00 AM to 2:00 AM.
     */
    val isOnDemand: Boolean
        get() {
            // UTC is fixed, so the day-of-year test does not depend on the device time zone.
            val resultCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // Appending "000" turns the timestamp in seconds into the milliseconds that Calendar
            // expects.
            resultCalendar.timeInMillis = (this.startUNIX + "000").toLong()
            return resultCalendar.get(java.util.Calendar.DAY_OF_YEAR) == 1
                    && this.start == "1:00 AM" && this.end == "2:00 AM"
        }

    /**
     * Same match as userHasCorrectUnlockCode, but it uses the account's MP3 codes and this
     * record's audioUnlockCodes.
     */
    fun userHasCorrectAudioUnlockCode(): Boolean {
        val userCodes = EventScribeApplication.getAccount().accountUCodesMp3
        val presUcodes = this.audioUnlockCodes

        return PresentationHelper.isAnyTagMatched(userCodes, presUcodes)
    }

    /**
     * True when the first entry with this id has slidesAudio greater than 0. The list must not be
     * null and must contain the speaker, because both are asserted non-null.
     */
    fun hasAudio(speakerID: Int): Boolean {
        return this.slideSpeakerData!!
                .find { it.id == speakerID }
                ?.slidesAudio!! > 0
    }

    /**
     * Reads the bookmarked column through StringUtils.isTrue.
     */
    val isBookmarked: Boolean get() = StringUtils.isTrue(this.bookmarked)

    /**
     * Same lookup as hasAudio(speakerID), but it tests slideCount. It has the same requirement
     * that the list exists and contains the speaker.
     */
    fun getHasSlidesForSpeaker(speakerID: Int): Boolean {
        return this.slideSpeakerData!!
                .find { it.id == speakerID }
                ?.slideCount!! > 0
    }

    companion object {
        /**
         * A fixed serialization id, so data serialized earlier still deserializes as long as the
         * class shape stays compatible.
         */
        private const val serialVersionUID = 5500152385164201034L
    }
}
