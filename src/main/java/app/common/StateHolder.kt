/*
 * Holds four untyped slots, primary, secondary, tertiary and extra, whose meaning is fixed by the
 * constructor used, and implements several unrelated callbacks that each cast the slots to the
 * types they expect. In the notice timeout role, primary is a lock, secondary a Handler, tertiary
 * the current NoticeRecord and extra the pending one. In that role, dispatchPending,
 * scheduleTimeout, pauseTimeout and resumeTimeout move records between those slots and the Handler
 * queue. Other methods read the slots as subtitle decoding buffers, a paging ViewPager2, a poster
 * bookmark, a feed query, a chat member search, an account update request or a WorkManager Room
 * database. A method called on an instance set up for another role can throw at a slot cast that
 * does not match.
 */
package app.common

import accessibility.AccessibilityAction
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.i1_2
import androidx.recyclerview.widget.RecyclerView.Adapter as h0_2
import androidx.room.RoomDatabase as q_2
import androidx.room.w_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.a0_2
import androidx.work.impl.WorkDatabase_Impl
import app.dialogs.ContentXmlHandler
import app.dispatch3.MultiDispatcher
import app.holder.MultiPurposeHolder
import app.nav.Navigator
import app.sync.queue.OrmDataStore
import bitmapcue.CueBuilder
import bookmark.BookmarkAction
import channels.ChannelIds
import checks.Preconditions
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.feed.FeedData
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.sync.SyncData
import cues.Cue
import download.DataDownloader
import events.Listener
import glyphs.CodepointTree
import glyphs.MessagesBadgeClickListener
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.feature.messages.composer.mention.c_2
import io.getstream.chat.android.ui.feature.search.SearchInputView
import io.getstream.log.Priority
import listeners.ListenerContainer
import loading.LoaderFactory
import logging.TaggedLogger
import media.DelayedRunnable
import media.ParsableBytes
import media.ResultConsumer
import mentions.UserFilter
import notice.ClickCounter
import notice.Notice
import notice.NoticeRecord
import notice.TimeoutCallback
import query.DataQuery
import text.StringUtils
import subtitle.ParseOptions
import i3.c_2 as Subtitle
import subtitle.SubtitleParser
import subtitle.TimedCues
import app.sync.SyncService
import metadata.MetadataTable
import ui.DialogUtils
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.regex.Pattern
import java.util.zip.Inflater
import kotlin.math.min

class StateHolder : DataDownloader, DataQuery, BookmarkAction, Listener, c_2, SubtitleParser {
    /**
     * These are generic slots: each constructor and method gives them its own type, so every read
     * below casts, and a mismatched type raises a cast exception at that read.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var extra: Any? = null

    constructor()

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    /**
     * Captures the exception as message, class name and trimmed stack trace, and builds the cause
     * chain recursively, so extra is null at the innermost cause.
     */
    constructor(exception: Throwable, trimmer: StackTraceTrimmer) {
        this.primary = exception.localizedMessage
        this.secondary = exception::class.java.name
        this.tertiary = trimmer.trim(exception.stackTrace)
        val exceptionCause = exception.cause
        this.extra = exceptionCause?.let { StateHolder(it, trimmer) }
    }

    // Mode 14 prepares the bitmap subtitle decoder state, any other mode the timeout handler state.
    constructor(mode: Int) {
        // getInstance passes 12, so the shared instance takes the else branch: primary becomes a
        // fresh lock object and secondary a main-looper Handler whose TimeoutCallback receives
        // this holder.
        when (mode) {
            14 -> {
                // decodeAnimatedFrames reads primary as the input buffer, secondary as the inflate
                // target and tertiary as reusable header state. extra stays null until an Inflater
                // is needed.
                primary = ParsableBytes()
                secondary = ParsableBytes()
                tertiary = CueBuilder()
            }
            else -> {
                primary = Any()
                secondary = Handler(Looper.getMainLooper(), TimeoutCallback(this, 0))
            }
        }
    }

    /**
     * Builds a codepoint lookup from a metadata table: extra keeps the typeface, primary the table
     * and tertiary a CodepointTree, while secondary receives two chars per entry.
     */
    constructor(typeface: Typeface, metadataTable: MetadataTable) {
        this.extra = typeface
        this.primary = metadataTable
        this.tertiary = CodepointTree(1024)
        // Field 6 of the table is the vector of metadata entries; read its length.
        val offset = metadataTable.fieldOffset(6)
        // A zero field offset means the vector is absent, giving length 0. Otherwise the int at
        // the field is a relative offset to the vector, whose first int is its length.
        val length: Int = if (offset != 0) {
            val vectorStart = offset + metadataTable.position
            val index = (metadataTable.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            (metadataTable.buffer as ByteBuffer).getInt(index)
        } else {
            0
        }
        // Two chars per entry leave room for a surrogate pair. Entry i is written at index i * 2,
        // so three entries need six chars.
        val charArray = CharArray(length * 2)
        this.secondary = charArray
        // The count is read again with the same steps as length, so the loop covers exactly the
        // chars allocated above.
        val offset2 = metadataTable.fieldOffset(6)
        val count: Int = if (offset2 != 0) {
            val vectorStart = offset2 + metadataTable.position
            val index2 = (metadataTable.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            (metadataTable.buffer as ByteBuffer).getInt(index2)
        } else {
            0
        }
        for (i in 0 until count) {
            val metadata = MessagesBadgeClickListener(this, i)
            val item = metadata.item()
            val s = item.a(4)
            // Field 4 of each entry holds the codepoint, and an absent field yields codepoint 0.
            val codepoint = if (s != 0) {
                (item.d as ByteBuffer).getInt(s + item.a)
            } else {
                0
            }
            Character.toChars(codepoint, this.secondary as CharArray, i * 2)
            // The check requires codepointsLength > 0 so that end is at least 0. The entry is then
            // stored in the tree under its codepoints from index 0 to end.
            Preconditions.checkArgument("invalid metadata codepoint length", metadata.codepointsLength() > 0)
            val end = metadata.codepointsLength() - 1
            (tertiary as CodepointTree).put(metadata, 0, end)
        }
    }

    companion object {
        private lateinit var instance: StateHolder

        /**
         * Created on the first call with mode 12, the timeout state, and the same instance is
         * returned afterwards.
         */
        @JvmStatic
        fun getInstance(): StateHolder {
            if (!this::instance.isInitialized) instance = StateHolder(12)
            return instance
        }

        @JvmStatic
        fun inflateSearchView(inflater: LayoutInflater, view: SearchInputView): StateHolder {
            val rootView = inflater.inflate(R.layout.stream_ui_search_view, view, false)
            view.addView(rootView)
            // missingId is advanced before each lookup, so when a view is absent the exception
            // names the first one not found. The three views are looked up in the order clear
            // button, input field, search icon.
            var missingId = R.id.clearInputButton
            val clearInputButton = a0_2.h(R.id.clearInputButton, rootView) as ImageView?
            if (clearInputButton != null) {
                missingId = R.id.inputField
                val inputField = a0_2.h(R.id.inputField, rootView) as EditText?
                if (inputField != null) {
                    missingId = R.id.searchIcon
                    val searchIcon = a0_2.h(R.id.searchIcon, rootView) as ImageView?
                    if (searchIcon != null) {
                        // Uses the four-argument constructor: primary is the root layout,
                        // secondary the clear button, tertiary the input field and extra the
                        // search icon.
                        return StateHolder(rootView as ConstraintLayout, clearInputButton, inputField, searchIcon)
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Searches only members already held in local channel state. secondary is split into channel
     * type and id, and the filter runs only when the loaded member list is as long as memberCount.
     * Otherwise, or after an exception, an empty list is returned.
     */
    override suspend fun a(searchQuery: String): List<User> {
        try {
            val pair = ChannelIds.split(secondary as String)
            val channelType = pair.first as String
            val channelId = pair.second as String

            val state = io.getstream.chat.android.state.extensions.c_2
                .f(primary as io.getstream.chat.android.client.o_2)
                .a(channelType, channelId)
            val members = (state.members.provider.invoke() as Iterable<Member>).map { it.user }

            if ((state.memberCount.value as Number).toInt() == members.size) {
                return (tertiary as UserFilter).filter(searchQuery, members) as List<User>
            }
        } catch (e: Exception) {
            // extra is a lazy logger, and the error is written only when its validator allows
            // ERROR for the tag.
            val logger = (extra as Lazy<TaggedLogger>).value
            val tagString = logger.tag
            val streamLogger = logger.validator
            val logMessage = "[handleUserLookup] failed: $e"
            if (streamLogger.isLoggable(Priority.ERROR, tagString)) {
                logger.writer.log(Priority.ERROR, tagString, logMessage, e)
            }
        }
        return emptyList()
    }

    /**
     * The URL joins the server and update paths with accountID from primary, eventID from
     * secondary and clientID from tertiary. The handler shows no progress and has no success or
     * error listener, so the caller sees only the boolean the loader returns.
     */
    override fun canContinue(): Boolean {
        val conference = extra as Conference
        val baseUrl = conference.config.serverUrl +
                conference.config.accountUpdateUrl +
                "?accountID=" + primary +
                "&eventID=" + secondary +
                "&clientID=" + tertiary
        val loader = LoaderFactory.instance.forUrl(baseUrl)
        val application = EventScribeApplication.instance
        val account = conference.account
        val handler = ContentXmlHandler(application, conference, 1)
        handler.showProgress = false
        handler.errorListener = null
        handler.successListener = null
        handler.account = account
        return loader.load(baseUrl, handler, null)
    }

    /**
     * Ready once the conference in extra has a config, which canContinue reads to build its URL.
     */
    override fun isReady(): Boolean {
        val conference: Conference = extra as Conference
        return (conference.config != null)
    }

    /**
     * data must be non-null. Only the slice from offset to offset + length is copied, so the
     * parser never sees bytes outside it.
     */
    override fun decodeBytes(data: ByteArray?, offset: Int, length: Int): Subtitle {
        return ProfileUtils.parseAll(this, data!!.copyOfRange(offset, offset + length), length)
    }

    /**
     * Toggles the poster in primary for the account in tertiary and saves it through the store in
     * secondary. It then saves a SyncData row typed PosterData and keyed by posterID before
     * starting the sync with it.
     */
    override fun toggleBookmarkAndSync() {
        val posterData = primary as PosterData
        posterData.toggleBookmark(tertiary as AccountDetails?)
        val store = secondary as OrmDataStore
        store.D(posterData)

        val controller = extra as com.nostra13.universalimageloader.core.e_2
        val syncData = SyncData()
        syncData.dataId = posterData.posterID
        syncData.dataType = "PosterData"
        syncData.postData = posterData.getSyncPostData(controller.e as AccountDetails?)
        (controller.f as SyncService).save(syncData)
        Navigator.startSync(controller.c as Context?, syncData, null, null)
    }

    override fun isBookmarked(): Boolean {
        return StringUtils.isTrue((primary as PosterData).bookmarked)
    }

    override fun isRetryable(): Boolean {
        return false
    }

    /**
     * Loads feeds for the event in tertiary, narrowed to the channel in extra when that is
     * non-empty, newest timeMills first. Each feed gets its comment account ids split on commas, a
     * map of matching users and its comment texts split on @@@.
     */
    override fun get(): Any? {
        val filters = ParamMap()
        filters.addEquals("appEventID", tertiary as String?)
        val channel = extra as String?
        if (StringUtils.isNotEmpty(channel)) {
            filters.addEquals("channel", channel)
        }
        filters.orderBy("timeMills desc")
        val feeds = (primary as OrmDataStore).z(filters)
        val userFilter = ParamMap()
        for (i in feeds.indices) {
            val feedData = feeds[i] as FeedData
            // One ParamMap is reused across feeds, so it is cleared before each feed's accountID
            // filter is added.
            userFilter.clear()
            val commentIds = Arrays.asList(*Pattern.compile(",").split(feedData.getCommentAccounts()))
            feedData.commentIds = commentIds
            userFilter.addIn("accountID", commentIds)
            val users = (secondary as AppUserDao).z(userFilter)
            val userMap = HashMap<String?, AppUser?>(users.size)
            // Only the first four commenters are kept for display.
            for (j in 0 until min(users.size, 4)) {
                userMap[(users[j] as AppUser).accountID] = users[j] as AppUser
            }
            feedData.appUsersMap = userMap
            feedData.comments = Pattern.compile("@@@").split(feedData.getCommentText())
        }
        return feeds
    }

    override fun isDismissable(): Boolean {
        return false
    }

    override fun reset() {
    }

    /**
     * Parses one subtitle sample made of sections, each a type byte, a two-byte length and a body.
     * Every completed bitmap is passed as a Cue to output, which must be non-null.
     */
    override fun decodeAnimatedFrames(
        data: ByteArray?,
        offset: Int,
        length: Int,
        options: ParseOptions?,
        output: ResultConsumer?
    ) {
        // The input is framed by setting the limit to offset + length and the position to offset.
        val buffer = primary as ParsableBytes
        buffer.setData(offset + length, data)
        buffer.setPosition(offset)
        // The Inflater is created on first use and kept in extra for later samples.
        if (extra == null) {
            extra = Inflater()
        }
        val inflater = extra as Inflater

        val frame = secondary as ParsableBytes

        val decodeInfo = DelayedRunnable.apiLevel

        // 0x78 marks zlib-compressed input, which is inflated first.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xFF) == 0x78) {
            if (DelayedRunnable.inflate(buffer, frame, inflater)) {
                // After a successful inflate, parsing continues on the inflated bytes in frame
                // instead of the input.
                buffer.setData(frame.limit, frame.data)
            }
        }

        // Define constants for type of operations
        val paletteSection = 20
        val endSection = 128
        val bitmapPictureSection = 21

        // Create header info
        val headerInfo = tertiary as CueBuilder
        // Header state is cleared at the start of each sample, so nothing carries over from an
        // earlier call.
        headerInfo.planeWidth = 0
        headerInfo.planeHeight = 0
        headerInfo.bitmapX = 0
        headerInfo.bitmapY = 0
        headerInfo.bitmapWidth = 0
        headerInfo.bitmapHeight = 0
        val bitmapData = headerInfo.bitmapData
        bitmapData.reset(0)
        headerInfo.colorsSet = false

        val cues = ArrayList<Cue>()
        // Fewer than three bytes cannot hold a section header, so the loop stops there.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val operation = buffer.readUnsignedByte()
            val operationLength = buffer.readUnsignedShort()
            val operationEnd = buffer.position + operationLength

            // A section that claims more bytes than remain moves the position to the limit, which
            // ends the loop at the next check.
            if (operationEnd > limit) {
                buffer.setPosition(limit)
                continue
            }
            val paletteColors = headerInfo.colors
            val cue: Cue? = when (operation) {
                paletteSection -> {
                    // The body is two skipped bytes plus five bytes per entry. Length 12 gives 12
                    // % 5 = 2 and 12 / 5 = 2 entries; any other remainder drops the section.
                    if (operationLength % 5 != 2) {
                        null
                    } else {
                        buffer.skipBytes(2)
                        Arrays.fill(paletteColors, 0)
                        val entryCount = operationLength / 5
                        for (i in 0 until entryCount) {
                            val paletteEntryIndex = buffer.readUnsignedByte()
                            val luma = buffer.readUnsignedByte()
                            val chromaU = buffer.readUnsignedByte()
                            val chromaV = buffer.readUnsignedByte()
                            val alpha = buffer.readUnsignedByte()

                            // Each entry is converted from luma and centred chroma to RGB, with
                            // every channel clamped to 0 to 255 by constrain before packing.
                            val y = luma.toDouble()
                            val u =
                                (chromaU - 128).toDouble()
                            val v =
                                (chromaV - 128).toDouble()

                            val r: Int = DelayedRunnable.constrain((1.402 * u + y).toInt(), 0, 0xFF)
                            val g = DelayedRunnable.constrain((y - 0.34414 * v - u * 0.71414).toInt(), 0, 0xFF)
                            val b = DelayedRunnable.constrain((v * 1.772 + y).toInt(), 0, 0xFF)

                            // Packs alpha, red, green and blue into one int: alpha 255, r 16, g 32
                            // and b 48 give 0xFF102030.
                            val color = (alpha shl 24) or
                                    (r shl 16) or
                                    (g shl 8) or
                                    b
                            paletteColors[paletteEntryIndex] = color
                        }
                        headerInfo.colorsSet = true
                        null
                    }
                }

                bitmapPictureSection -> run {
                    if (operationLength < 4) {
                        return@run null
                    }
                    // Three bytes are skipped, and bit 0x80 of the fourth marks the first fragment
                    // of a picture.
                    buffer.skipBytes(3)
                    val isFirstFragment = (buffer.readUnsignedByte() and 0x80) != 0
                    var dataLength = operationLength - 4
                    if (isFirstFragment) {
                        // A first fragment also carries a three-byte total length and two-byte
                        // width and height. It therefore needs 7 more bytes, and its data is
                        // operationLength - 11 bytes; for length 100 that is 89.
                        if (dataLength < 7) {
                            return@run null
                        }
                        // The declared size counts the 4 bytes of width and height, so the buffer
                        // is sized totalLength - 4.
                        val totalLength = buffer.readUnsignedInt24()
                        if (totalLength < 4) {
                            return@run null
                        }
                        headerInfo.bitmapWidth = buffer.readUnsignedShort()
                        headerInfo.bitmapHeight = buffer.readUnsignedShort()
                        bitmapData.reset(totalLength - 4)
                        dataLength = operationLength - 11
                    }
                    val dataPosition = bitmapData.position
                    val dataEnd = bitmapData.limit
                    // Fragments append at the buffer's position, and bytes beyond the limit set by
                    // the first fragment are dropped.
                    if (dataPosition < dataEnd && dataLength > 0) {
                        val lengthToCopy = min(dataLength, dataEnd - dataPosition)
                        buffer.readBytes(
                            bitmapData.data,
                            dataPosition,
                            lengthToCopy
                        )
                        bitmapData.setPosition(dataPosition + lengthToCopy)
                    }
                    null
                }

                22 -> {
                    // Needs 19 bytes: plane width and height, eleven skipped bytes, then the
                    // bitmap x and y offsets. Shorter sections change nothing.
                    if (operationLength >= 19) {
                        headerInfo.planeWidth = buffer.readUnsignedShort()
                        headerInfo.planeHeight = buffer.readUnsignedShort()
                        buffer.skipBytes(11)
                        headerInfo.bitmapX = buffer.readUnsignedShort()
                        headerInfo.bitmapY = buffer.readUnsignedShort()
                    }
                    null
                }

                endSection -> {
                    val dataEnd = bitmapData.limit
                    // A cue is built only when plane and bitmap sizes are set, a palette was read
                    // and the bitmap buffer was filled exactly to its limit. Otherwise the end
                    // section yields no cue.
                    if (headerInfo.planeWidth == 0 || headerInfo.planeHeight == 0 || headerInfo.bitmapWidth == 0
                        || headerInfo.bitmapHeight == 0 || dataEnd == 0
                        || bitmapData.position != dataEnd || !headerInfo.colorsSet
                    ) {
                        null
                    } else {
                        bitmapData.setPosition(0)
                        val pixels = IntArray(headerInfo.bitmapWidth * headerInfo.bitmapHeight)
                        var index = 0
                        // Run-length decoding: a zero byte introduces a run of one color.
                        while (index < pixels.size) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            if (colorIndex != 0) {
                                pixels[index++] = paletteColors[colorIndex]
                            } else {
                                // After a zero byte, a zero switch byte writes no pixels. Bit 0x40
                                // makes the length 14 bits using the next byte, and bit 0x80 reads
                                // a palette index instead of using color 0. For example, 0xC5
                                // followed by 0x10 and 7 paints 0x510 = 1296 pixels of palette
                                // color 7.
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits != 0) {
                                    val runLength: Int
                                    runLength = if ((switchBits and 0x40) == 0) {
                                        switchBits and 0x3F
                                    } else {
                                        val moreRunLength = bitmapData.readUnsignedByte()
                                        ((switchBits and 0x3F) shl 8) or moreRunLength
                                    }
                                    val color =
                                        if ((switchBits and 0x80) == 0) {
                                            paletteColors[0]
                                        } else {
                                            val paletteIndex = bitmapData.readUnsignedByte()
                                            paletteColors[paletteIndex]
                                        }
                                    // Runs are cut at the end of the pixel array, so a long final
                                    // run cannot write past it.
                                    val runEnd = min(runLength + index, pixels.size)
                                    Arrays.fill(pixels, index, runEnd, color)
                                    index = runEnd
                                }
                            }
                        }
                        val bitmap = Bitmap.createBitmap(
                            pixels,
                            headerInfo.bitmapWidth,
                            headerInfo.bitmapHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        // Position and size are fractions of the plane: bitmapX 480 on a plane
                        // 1920 wide gives 0.25.
                        val positionX = headerInfo.bitmapX.toFloat() / headerInfo.planeWidth
                        Cue(
                            null, null, null, bitmap, headerInfo.bitmapY.toFloat() / headerInfo.planeHeight,
                            0, 0, positionX, 0, Int.MIN_VALUE,
                            -3.4028235E38f, headerInfo.bitmapWidth.toFloat() / headerInfo.planeWidth,
                            headerInfo.bitmapHeight.toFloat() / headerInfo.planeHeight, false, -16777216, Int.MIN_VALUE,
                            0f
                        )
                    }.also {
                        // The header is cleared after every end section, whether or not a cue was
                        // built, so the next display set starts empty.
                        headerInfo.planeWidth = 0
                        headerInfo.planeHeight = 0
                        headerInfo.bitmapX = 0
                        headerInfo.bitmapY = 0
                        headerInfo.bitmapWidth = 0
                        headerInfo.bitmapHeight = 0
                        bitmapData.reset(0)
                        headerInfo.colorsSet = false
                    }
                }

                else -> {null}
            }
            // Ensure advancing to end of operation block
            // in all cases, not only when the operation is PALETTE.
            buffer.setPosition(operationEnd)
            if(cue!=null)cues.add(cue)

        }
        // All cues of this sample are delivered together in one TimedCues, and the list may be
        // empty.
        output!!.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * Returns false when the record's notice reference is empty. Otherwise, pending timeout
     * messages for the record are removed, and a what 1 message carrying hiddenMessages as arg1
     * and the notice target is sent to the shared main handler.
     */
    fun sendPendingMessage(record: NoticeRecord, hiddenMessages: Int): Boolean {
        val ref = record.noticeRef.get() as Notice? ?: return false
        (secondary as Handler).removeCallbacksAndMessages(record)
        val hiddenMessageHandler = ClickCounter.mainHandler
        hiddenMessageHandler.sendMessage(
            hiddenMessageHandler.obtainMessage(
                1,
                hiddenMessages,
                0,
                ref.target
            )
        )
        return true
    }

    /**
     * Runs under the lock in primary. Only the current record is paused, and its scheduled timeout
     * message is removed so it cannot fire while paused.
     */
    fun pauseTimeout(notice: Notice?) {
        synchronized(primary!!) {
            if (isCurrentTarget(notice)) {
                val currentTarget: NoticeRecord = tertiary as NoticeRecord
                if (!currentTarget.paused) {
                    currentTarget.paused = true
                    (secondary as Handler).removeCallbacksAndMessages(currentTarget)
                }
            }
        }
    }

    /**
     * Each of the four page action ids goes through the same pair of calls first. New actions are
     * then added only for a non-empty adapter with user input enabled: next while currentItem is
     * before the last page, and previous while it is after the first.
     */
    fun updatePageButtons() {
        val viewPager2 = extra as ViewPager2
        i1_2.m(android.R.id.accessibilityActionPageLeft, viewPager2)
        i1_2.j(0, viewPager2)
        i1_2.m(android.R.id.accessibilityActionPageRight, viewPager2)
        i1_2.j(0, viewPager2)
        i1_2.m(android.R.id.accessibilityActionPageUp, viewPager2)
        i1_2.j(0, viewPager2)
        i1_2.m(android.R.id.accessibilityActionPageDown, viewPager2)
        i1_2.j(0, viewPager2)
        val adapter: h0_2<*>? = viewPager2.adapter
        if (adapter == null) {
            return
        }
        val itemCount: Int = adapter.itemCount
        if (itemCount == 0) {
            return
        }
        if (!viewPager2.isUserInputEnabled) {
            return
        }
        // Orientation 0 is horizontal, and with layout direction 1, right to left, the next page
        // is PageLeft. For 3 items on item 0, only the next action is added, with primary as its
        // handler; the previous action uses secondary.
        if (viewPager2.orientation == 0) {
            val isRTL = viewPager2.layoutDirection == 1
            val nextMapping = if (isRTL) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val prevMapping = if (isRTL) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft
            if (viewPager2.currentItem < itemCount - 1) {
                i1_2.n(viewPager2, AccessibilityAction(nextMapping), null, primary as MultiDispatcher)
            }
            if (viewPager2.currentItem > 0) {
                i1_2.n(viewPager2, AccessibilityAction(prevMapping), null, secondary as MultiPurposeHolder)
            }
        } else {
            if (viewPager2.currentItem < itemCount - 1) {
                i1_2.n(
                    viewPager2, AccessibilityAction(android.R.id.accessibilityActionPageDown), null,
                    primary as MultiDispatcher
                )
            }
            if (viewPager2.currentItem > 0) {
                i1_2.n(
                    viewPager2, AccessibilityAction(android.R.id.accessibilityActionPageUp), null,
                    secondary as MultiPurposeHolder
                )
            }
        }
    }

    /**
     * Resuming schedules the full duration again, not the time that was left when pauseTimeout
     * ran.
     */
    fun resumeTimeout(notice: Notice?) {
        synchronized(primary!!) {
            if (isCurrentTarget(notice)) {
                val currentTarget: NoticeRecord = tertiary as NoticeRecord
                if (currentTarget.paused) {
                    currentTarget.paused = false
                    scheduleTimeout(currentTarget)
                }
            }
        }
    }

    /**
     * Duration -2 never times out, -1 uses 1500 ms, 0 and other negatives use 2750 ms, and
     * positive values are used as ms. Any earlier message for the record is removed first, so at
     * most one timeout is pending for it.
     */
    fun scheduleTimeout(currentTarget: NoticeRecord) {
        var timeoutDuration = currentTarget.duration
        if (timeoutDuration == -2) return
        if (timeoutDuration <= 0) {
            timeoutDuration = if (timeoutDuration == -1) 1500 else 2750
        }
        val toastHandler = secondary as Handler
        toastHandler.removeCallbacksAndMessages(currentTarget)
        val message = Message.obtain(toastHandler, 0, currentTarget)
        toastHandler.sendMessageDelayed(message, timeoutDuration.toLong())
    }

    /**
     * Compares by identity, so an equal but distinct Notice is not treated as the current target.
     */
    fun isCurrentTarget(toastRef: Notice?): Boolean {
        val currentTarget: NoticeRecord? = tertiary as NoticeRecord?
        return (currentTarget != null && toastRef != null && currentTarget.noticeRef.get() === toastRef)
    }

    /**
     * Promotes the pending record in extra to current in tertiary and does nothing when none is
     * pending. If its notice is gone, the current slot is cleared; otherwise a what 0 message with
     * the notice target goes to the shared main handler.
     */
    fun dispatchPending() {
        val pending = extra as NoticeRecord? ?: return
        tertiary = pending
        extra = null
        val ref = pending.noticeRef.get() as Notice?
        if (ref == null) {
            tertiary = null
        } else {
            val toastHandler = ClickCounter.mainHandler
            toastHandler.sendMessage(
                toastHandler.obtainMessage(
                    0,
                    ref.target
                )
            )
        }
    }

    /**
     * Throws the lateinit-style exception when primary is null rather than a ListenerContainer.
     */
    val listenerContainer: ListenerContainer
        get() = primary as ListenerContainer?
            ?: throw UninitializedPropertyAccessException(
                "lateinit property listenerContainer has not been initialized"
            )

    /**
     * Returns the first row matching work_spec_id and generation, or null when there is none, and
     * a null workSpecId takes its own binding call. The cursor is closed and the statement
     * released in finally, even when reading the row throws.
     */
    fun findSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val _statement: w_2 =
            w_2.d(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        if (id.workSpecId == null) {
            _statement.L(1)
        } else {
            _statement.h(1, id.workSpecId)
        }
        _statement.v(2, id.generation.toLong())
        val _db: q_2 = primary as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DbQueries.query(_db, _statement, false)
        try {
            val _cursorIndexOfWorkSpecId: Int = DialogUtils.columnIndex(_cursor, "work_spec_id")
            val _cursorIndexOfGeneration: Int = DialogUtils.columnIndex(_cursor, "generation")
            val _cursorIndexOfSystemId: Int = DialogUtils.columnIndex(_cursor, "system_id")
            val _result: SystemIdInfo? = if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String?
                if (_cursor.isNull(_cursorIndexOfWorkSpecId)) {
                    _tmpWorkSpecId = null
                } else {
                    _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                }
                val _tmpGeneration: Int = _cursor.getInt(_cursorIndexOfGeneration)
                val _tmpSystemId: Int = _cursor.getInt(_cursorIndexOfSystemId)
                SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
            } else {
                null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The write on secondary runs inside a transaction that is marked successful only if the write
     * returns normally. endTransaction in finally then commits, or rolls back after an exception.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val _db: q_2 = primary as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            (secondary as io.getstream.chat.android.offline.repository.domain.channelconfig.internal.b_2)
                .f(systemIdInfo)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    /** The ViewPager2 whose page actions this holder updates (kept in extra). */
    val pager: Any?
        get() = extra
}
