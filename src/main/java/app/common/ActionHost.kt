/*
 * Gathers many unrelated roles into one class whose constructor fixes an integer kind and fills
 * two untyped slots, obj and extra. Every method then casts those slots to the types its role
 * expects, so each method assumes an instance built for its own kind. The roles include keeping
 * chat thread state in step with new and deleted messages, parsing transport-stream program
 * association sections, and keeping a lock-guarded registry of work tokens. Others build
 * asynchronous codec adapters, act as a lazy read-write property delegate, handle permission
 * results, format command-line help, and hold a cross-process file lock. The companion supplies
 * the help-text padding, wrapping and trimming helpers, the lock acquisition and the scroll-button
 * view binding.
 */
@file:Suppress("UNCHECKED_CAST")

package app.common

import app.dialogs.ClickHandler as DialogClickListener
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Environment
import android.os.HandlerThread
import android.os.Trace
import android.provider.CalendarContract
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.a0_2
import androidx.work.impl.WorkDatabase_Impl
import b2.AsyncCodecAdapter
import b2.BufferEnqueuer
import b2.CodecAdapterFactory
import b2.CodecInfo
import b2.ContextHolder
import b2.ThreadSupplier
import app.sort.OptionComparator
import app.media2.ThreadsDatabaseLogic
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventInfoActivity
import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager as BackgroundScheduler
import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothDownloaderService
import com.velnevio.mydefaultpname.home.LicenseViewModel
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.dispatch3.ThreadsStateLogic
import g3.ProgramMapReader
import app.nav.FileActions
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import compat.ServiceStarter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Thread
import io.getstream.chat.android.offline.repository.domain.message.internal.n_2
import io.getstream.chat.android.ui.feature.messages.list.internal.ScrollButtonView
import io.getstream.chat.android.ui.feature.messages.list.k_2
import j3.ParsableBits
import j4.PermissionCallback
import ui.state.GlobalStateHolder
import k9.DisplayConfig
import k9.LoaderFactory
import kotlinx.coroutines.flow.o0
import androidx.core.graphics.Insets as InsetValues
import androidx.media3.extractor.Extractor as ContainerExtractor
import androidx.media3.extractor.ExtractorOutput
import app.holder.ContextModule
import o4.WorkToken
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import components.ComponentDependency
import qe.ContextComponent
import qe.ThreadUpdates
import qf.CodecConfiguration
import r1.UserMessages
import re.InstanceProvider
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader as TableSectionReader
import s3.TransportStreamExtractor
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import t1.Platform
import androidx.media3.common.util.TimestampAdjuster
import u.SolverCache
import u.WeightedVariable
import w9.HostContract
import yj.ClientStateHolder
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.Serializable
import java.lang.reflect.Constructor
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Multi-purpose holder; [kind] selects which role an instance plays and how [obj] and [extra] are read.
 */
class ActionHost : CodecAdapterFactory, BackgroundTask, PermissionCallback, ReadWriteProperty<Any?, Any>,
    HostContract, InstanceProvider, SectionPayloadReader, permissions.PermissionCallback {

    /**
     * Fixed at construction; getRequestCode, getPriority, toString and the permission handlers
     * branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Public mutable slot read by Java callers directly; which type it holds depends on kind, and
     * several roles require it to be non-null.
     */
    @JvmField
    var obj: Any? = null

    /**
     * Second public slot; for the property-delegate role it is the stored value that setValue
     * writes and getValue prefers over obj.
     */
    @JvmField
    var extra: Any? = null

    /**
     * General form that stores both slots unchanged; the caller is responsible for matching them
     * to what the kind's methods cast them to.
     */
    constructor(kind: Int, obj: Any?, extra: Any?) {
        this.kind = kind
        this.obj = obj
        this.extra = extra
    }

    /**
     * Leaves obj and extra null, so it only suits kinds whose methods never read the slots.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Takes extra first and the serializable value second, the reverse of the three-argument form
     * above, and still stores the value in obj.
     */
    constructor(extra: Any?, value: Serializable?, kind: Int) {
        this.kind = kind
        this.obj = value
        this.extra = extra
    }

    /**
     * Kind 3 keeps only the activity in obj.
     */
    constructor(activity: BaseActivity) {
        this.kind = 3
        this.obj = activity
    }

    /**
     * Kind 0 keeps the database in obj and an object built from it in extra.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.obj = database
        this.extra = io.getstream.chat.android.offline.repository.domain.channelconfig.internal.b_2(database, 5)
    }

    /**
     * Kind 10 is the scroll-button binding made by inflateScrollButton: obj is the button and
     * extra is the unread-count label.
     */
    constructor(group: ViewGroup, button: FloatingActionButton, countView: TextView) {
        this.kind = 10
        this.obj = button
        this.extra = countView
    }

    /**
     * Kind 11 is the message-upsert role; upsertMessage reads obj as the logic object.
     */
    constructor(
        logic: io.getstream.chat.android.state.plugin.logic.internal.a_2,
        clientState: ClientStateHolder,
        globalState: GlobalStateHolder
    ) {
        this.kind = 11
        this.obj = logic
        this.extra = clientState
    }

    /**
     * Kind 20 stores the cache in extra and leaves obj null; toString prints obj only once
     * something else has set it.
     */
    constructor(cache: SolverCache) {
        this.kind = 20
        this.extra = cache
    }

    /**
     * Kind 12 is the property-delegate role; the initializer runs at most once, on the first
     * getValue call made while extra is still null.
     */
    constructor(initializer: () -> Any) {
        this.kind = 12
        this.obj = lazy(initializer)
    }

    /**
     * Kind 8 is the thread-state role used by addReplyToThread, removeReplyFromThread and
     * findMessage, all of which read obj as the state logic.
     */
    constructor(stateLogic: ThreadsStateLogic, databaseLogic: ThreadsDatabaseLogic) {
        this.kind = 8
        this.obj = stateLogic
        this.extra = com.twitter.sdk.android.tweetui.l_2.I(this, "Chat:QueryThreadsLogic")
        ArrayList<Any>()
    }

    /**
     * Kinds 15, 16 and 21 get their own slot setup; any other kind falls through to the
     * image-loader configuration in the else branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                this.obj = AtomicInteger()
                this.extra = AtomicInteger()
            }
            16 -> {
                // A plain object used only as the monitor for contains, removeById,
                // removeByWorkSpecId and getOrCreate, so all four see a consistent map.
                this.obj = Any()
                this.extra = LinkedHashMap<WorkKey, WorkToken>()
            }
            // Source map for getUnmodifiableMap; it is copied only once, so later writes to it are
            // not seen through the snapshot.
            21 -> this.obj = HashMap<Any?, Any?>()
            else -> {
                this.obj = LoaderFactory.create(0)
                val builder = com.nostra13.universalimageloader.core.c_2()
                builder.e = true
                builder.d = true
                builder.c = true
                val config = DisplayConfig()
                // Options is cleared before the built options are assigned, so the config never
                // holds an earlier value.
                config.options = null
                config.options = com.nostra13.universalimageloader.core.c_2(builder)
                this.extra = config
            }
        }
    }

    /**
     * Kind 19 parses PAT sections for the given extractor; obj is a 4-byte scratch buffer that
     * holds one program entry at a time.
     */
    constructor(extractor: TransportStreamExtractor) {
        this.kind = 19
        this.extra = extractor
        this.obj = ParsableBits(4, ByteArray(4))
    }

    /**
     * Kind 14 loads an extractor class; extra becomes true once that class is found to be missing,
     * so createExtractor stops retrying.
     */
    constructor(loader: k_2) {
        this.kind = 14
        this.obj = loader
        this.extra = AtomicBoolean(false)
    }

    /** Applies a new or edited message to the thread it starts or replies to. */
    fun addReplyToThread(message: Message) {
        // A message can be a thread parent, whose thread is keyed by its own id, or a reply, whose
        // thread is keyed by its parentId; the parent lookup is tried first.
        val stateLogic = obj as ThreadsStateLogic
        val state = stateLogic.mutableState as n_2
        val thread = (state.b as LinkedHashMap<String, Thread>)[message.id]
        if (thread == null) {
            val parentId = message.parentId
            if (parentId != null) {
                val parentState = stateLogic.mutableState as n_2
                val parentThread = (parentState.b as LinkedHashMap<String, Thread>)[parentId]
                if (parentThread != null) {
                    // Only an existing parent thread is updated; a reply to a thread that is not
                    // in the map is dropped.
                    parentState.j(listOf(ThreadUpdates.withReply(parentThread, message)))
                }
            }
        } else {
            state.j(listOf(ThreadUpdates.withParent(thread, message)))
        }
    }

    /**
     * Does nothing, because consume needs only the scratch buffer and the extractor supplied at
     * construction.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    override fun startDownloadService() {
        // extra must be the scheduler; the intent targets the booth download service with the app
        // event id, and is started as a foreground service.
        val scheduler = extra as BackgroundScheduler
        val intent = BackgroundScheduler.buildServiceIntent(
            scheduler.context, BoothDownloaderService::class.java,
            scheduler.eventConfig.getAppEventID(), 5
        )
        ServiceStarter.startForegroundService(scheduler.context, intent)
    }

    override fun isDownloadDue(): Boolean {
        // Due-ness comes from the last download time in obj's log compared against the update
        // timer read with argument 4.
        return BackgroundScheduler.isUpdateDue(
            (obj as BackgroundLog).getLastDownloadedTimestamp(),
            (extra as BackgroundScheduler).eventConfig.getUpdateTimer(4)
        )
    }

    /** Reads a program association section and registers a reader for every program map PID. */
    override fun consume(data: ParsableBytes) {
        // Table id 0 marks a program association section, and any other table is ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        // The top bit of the second byte is the section syntax indicator; without it the section
        // is not parsed.
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the header (the low section-length byte, transport stream id, version
        // byte and two section-number bytes), leaving only program entries.
        data.skipBytes(6)
        // Each entry is 4 bytes, so 12 bytes left gives 3 entries, and any trailing bytes short of
        // 4 are ignored.
        val programCount = data.bytesLeft() / 4
        val extractor = extra as TransportStreamExtractor
        var index = 0
        while (index < programCount) {
            val bits = obj as ParsableBits
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            // An entry is a 16-bit program number, 3 reserved bits and a 13-bit PID.
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 carries the network PID rather than a program map PID, so its 13
            // bits are skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is left alone, so a repeated section neither
                // replaces the reader nor raises remainingPmtCount again.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, TableSectionReader(ProgramMapReader(extractor, pid)))
                    extractor.remainingPmtCount++
                }
            }
            index++
        }
        // Drops the reader registered for PID 0, the PAT's own PID, once its entries have been
        // read.
        extractor.readers.remove(0)
    }

    fun contains(id: WorkKey): Boolean {
        // obj must be the lock object set up for kind 16; every access to the token map
        // synchronizes on it.
        return synchronized(obj!!) {
            (extra as LinkedHashMap<WorkKey, WorkToken>).containsKey(id)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        val name = (configuration.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            // The trace section is ended as soon as the adapter is built, so it covers codec
            // creation only and not configuration.
            Trace.beginSection("createCodec:" + name)
            codec = MediaCodec.createByCodecName(name)
            // extra supplies the thread for queueing input buffers and obj supplies the thread for
            // the adapter's callbacks.
            val enqueuer = BufferEnqueuer(codec, (extra as ThreadSupplier).get() as HandlerThread)
            adapter = AsyncCodecAdapter(
                codec, (obj as ThreadSupplier).get() as HandlerThread, enqueuer,
                configuration.loudnessController as com.nostra13.universalimageloader.core.e_2?
            )
            Trace.endSection()
            val surface = configuration.surface as Surface?
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).supportsDetachedSurface &&
                Platform.sdkInt >= 35
            ) 8 else 0
            AsyncCodecAdapter.initialize(
                adapter, configuration.mediaFormat as MediaFormat?, surface,
                configuration.crypto as MediaCrypto?, flags
            )
            return adapter
        } catch (e: Exception) {
            // Before the adapter exists only the raw codec needs releasing; afterwards the
            // adapter's own release is used, and the exception is always rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        val value = extra
        // A value stored by setValue wins; until then the lazy from the kind 12 constructor is
        // evaluated, and its result is cached by the lazy rather than copied into extra.
        return value ?: (obj as Lazy<Any>).value
    }

    /** Removes a deleted message: a whole thread for a parent message, otherwise the reply from its thread. */
    fun removeReplyFromThread(message: Message) {
        val stateLogic = obj as ThreadsStateLogic
        val state = stateLogic.mutableState as n_2
        val threads: Map<String, Thread> = state.b as LinkedHashMap<String, Thread>
        val parentId = message.parentId
        val threadMap = state.b as LinkedHashMap<String, Thread>
        // A thread is removed only when the message has no parent and a thread is keyed by its id.
        if (parentId == null && threads.containsKey(message.id)) {
            val id = message.id
            threadMap.remove(id)
            // The remaining threads are published as a snapshot list only when the state holds
            // this flow object.
            val flow = state.c as o0?
            if (flow != null) {
                val collection = threadMap.values
                flow.j(collection.toList())
            }
        } else if (message.parentId != null) {
            val threadId = message.parentId
            val id = message.id
            if (threadId != null) {
                val thread = threadMap[threadId]
                if (thread != null) {
                    // Linear scan for the reply's position, with -1 when it is absent; with
                    // replies [a, b, c] and b deleted, index is 1 and the copy keeps [a, c].
                    val iterator = thread.latestReplies.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (iterator.next().id == id) {
                            break
                        }
                        index++
                    }
                    if (index > -1) {
                        val list = thread.latestReplies.toMutableList()
                        list.removeAt(index)
                        // The thread is replaced by a copy rather than edited in place, and the
                        // copy is stored under the same parent id.
                        threadMap[threadId] = thread.copy(latestReplies = list)
                        val flow = state.c as o0?
                        if (flow != null) {
                            val collection = threadMap.values
                            flow.j(collection.toList())
                        }
                    }
                }
            }
        }
    }

    // As the callback of BaseActivity.runWithPermissions: granted runs onPermissionGranted, refused
    // onPermissionDenied; the kind is the request code.
    override fun onActionClicked() = onPermissionGranted()

    override fun runAction() = onPermissionDenied()

    /**
     * The kind doubles as the permission request code, so kinds 13, 22 and the meeting kind each
     * get their own code.
     */
    override fun getRequestCode(): Int = kind

    override fun getPriority(): Int {
        // Kind 13 returns 3, kind 22 returns 1 and every other kind returns 0.
        return when (kind) {
            13 -> 3
            22 -> 1
            else -> 0
        }
    }

    fun createExtractor(vararg args: Any?): ContainerExtractor? {
        val failed = extra as AtomicBoolean
        // Synchronizing on the flag means concurrent first calls try the class lookup once between
        // them, and every later call after a missing class returns null at once.
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(extra as AtomicBoolean).get()) {
                try {
                    (obj as k_2).s()
                } catch (e: ClassNotFoundException) {
                    (extra as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Only a missing class is treated as optional; any other failure while getting
                    // the constructor is wrapped and rethrown.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // args are passed straight to the constructor, so their count and types must match the
            // extension's constructor.
            return constructor.newInstance(*args) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /** Finds a message among thread parents first, then among the latest replies. */
    fun findMessage(messageId: String): Message? {
        val stateLogic = obj as ThreadsStateLogic
        val threads = (stateLogic.mutableState as n_2).b as LinkedHashMap<String, Thread>
        // Threads are keyed by parent id, so a parent is found directly; a thread without a parent
        // message falls through to the reply search.
        val thread = threads[messageId]
        if (thread != null) {
            val parentMessage = thread.parentMessage
            if (parentMessage != null) {
                return parentMessage
            }
        }
        // Replies from all threads are gathered in map iteration order, so the first reply with a
        // matching id is returned.
        val replies = ArrayList<Message>()
        for (entry in threads.entries) {
            replies.addAll(entry.value.latestReplies)
        }
        for (reply in replies) {
            if (reply.id == messageId) {
                return reply
            }
        }
        return null
    }

    /**
     * Synchronized on this, so concurrent first calls build only one snapshot.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if ((extra as Map<*, *>?) == null) {
            // Copies obj's map into a new HashMap before wrapping it, so the returned map is a
            // fixed snapshot rather than a live view.
            extra = Collections.unmodifiableMap(HashMap(obj as HashMap<Any?, Any?>))
        }
        return extra as Map<*, *>
    }

    override fun onPermissionDenied() {
        // Kind 13 shows a storage-permission message, kind 22 hands off to the activity, and any
        // other kind shows a dialog built from extra as a meeting activity.
        when (kind) {
            13 -> {
                val activity = extra as EventInfoActivity
                val text = activity.getString(R.string.storage_required_permission_basic)
                UserMessages.show(activity, text)
            }
            22 -> (obj as BaseActivity).handlePermissionDenied()
            else -> {
                val activity = extra as MeetingActivity
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(R.string.calendar_permission_required))
                // The OK button's handler receives this host together with code 10.
                builder.setPositiveButton(activity.getString(R.string.button_ok), DialogClickListener(this, 10))
                builder.show()
            }
        }
    }

    override fun onPermissionGranted() {
        when (kind) {
            13 -> {
                // The file name comes from the URL in obj, and an existing copy in public
                // Downloads is opened instead of being downloaded again.
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val url = obj as String
                val file = File(downloads, com.bumptech.glide.d_2.g(url))
                val exists = file.exists()
                val activity = extra as EventInfoActivity
                if (exists) {
                    FileActions.openFile(activity, file)
                } else {
                    FileActions.downloadFile(activity, url)
                }
            }
            22 -> {
                val activity = obj as BaseActivity
                val intent = Intent(activity, SimpleScannerActivity::class.java)
                // extra is passed as the presenter id and may be null.
                intent.putExtra("presenterId", extra as String?)
                activity.startActivity(intent)
            }
            else -> {
                val meeting = obj as MeetingData?
                if (meeting != null) {
                    val activity = extra as MeetingActivity
                    // Opens the calendar's event editor on the events URI, with the title always
                    // set and location and notes only when they are non-empty.
                    val intent = Intent("android.intent.action.EDIT")
                    intent.data = CalendarContract.Events.CONTENT_URI
                    intent.putExtra("title", meeting.title)
                    if (meeting.location != null && !meeting.location.isEmpty()) {
                        intent.putExtra("eventLocation", meeting.location)
                    }
                    if (meeting.notes != null && !meeting.notes.isEmpty()) {
                        intent.putExtra("description", meeting.notes)
                    }
                    // Date and time are joined with no separator, so the date must be
                    // month/day/four-digit-year and the time a 12-hour hh:mm followed by an AM or
                    // PM marker; Locale.US fixes how that marker is read.
                    val format: DateFormat = SimpleDateFormat("M/d/yyyyhh:mm a", Locale.US)
                    // A parse failure is only printed; the editor still opens, and a begin time
                    // parsed before the failure stays in the intent.
                    try {
                        val begin = format.parse("${meeting.date}${meeting.startTime}")
                        if (begin != null) {
                            intent.putExtra("beginTime", begin.time)
                        }
                        val end = format.parse("${meeting.date}${meeting.endTime}")
                        if (end != null) {
                            intent.putExtra("endTime", end.time)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }

    fun getViewModel(): LicenseViewModel {
        val viewModel = extra as LicenseViewModel?
        if (viewModel != null) {
            return viewModel
        }
        // extra has to be assigned before this is called, otherwise it throws the same exception a
        // lateinit property would.
        throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        extra = value
    }

    /** Writes the option list, wrapping descriptions at the help width. */
    fun printHelp(writer: PrintWriter, options: Options) {
        val buffer = StringBuffer()
        // Each option line starts with one space, and three spaces separate the prefix column from
        // the description.
        val leftPadding = createPadding(1)
        val descPadding = createPadding(3)
        val prefixes = ArrayList<StringBuffer>()
        val optionList = ArrayList(options.options)
        // extra must be the comparator that fixes the option order; obj must be the line separator
        // string read below.
        Collections.sort(optionList, extra as OptionComparator)
        var maxPrefixLength = 0
        for (option in optionList) {
            val prefix = StringBuffer(8)
            if (option.opt == null) {
                prefix.append(leftPadding)
                prefix.append("   --")
                prefix.append(option.longOpt)
            } else {
                prefix.append(leftPadding)
                prefix.append("-")
                prefix.append(option.opt)
                if (option.hasLongOpt()) {
                    prefix.append(',')
                    prefix.append("--")
                    prefix.append(option.longOpt)
                }
            }
            if (option.hasArg()) {
                if (option.hasArgName()) {
                    prefix.append(" <")
                    prefix.append(option.argName)
                    prefix.append(">")
                } else {
                    // An option that takes an argument but has no argument name gets a single
                    // trailing space instead of "<name>".
                    prefix.append(' ')
                }
            }
            prefixes.add(prefix)
            if (prefix.length > maxPrefixLength) {
                maxPrefixLength = prefix.length
            }
        }
        val iterator = optionList.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val option = iterator.next()
            val line = StringBuffer(prefixes[index].toString())
            index++
            if (line.length < maxPrefixLength) {
                // Prefixes are padded to the longest one, so all descriptions start in the same
                // column, maxPrefixLength + 3.
                line.append(createPadding(maxPrefixLength - line.length))
            }
            line.append(descPadding)
            var nextLineTabStop = maxPrefixLength + 3
            if (option.description != null) {
                line.append(option.description)
            }
            var text = line.toString()
            var pos = findWrapPos(text)
            val newLine = obj as String
            if (pos != -1) {
                buffer.append(trimTrailing(text.substring(0, pos)))
                buffer.append(newLine)
                // Continuation lines are indented to the description column unless that column is
                // at or past the 74-character width, in which case they are indented by one space.
                if (nextLineTabStop >= KIND_HELP_WIDTH) {
                    nextLineTabStop = 1
                }
                val padding = createPadding(nextLineTabStop)
                while (true) {
                    // The rest is trimmed and re-indented before the next wrap position is found.
                    text = StringBuffer().append(padding).append(text.substring(pos).trim { it <= ' ' }).toString()
                    pos = findWrapPos(text)
                    if (pos == -1) {
                        buffer.append(text)
                        break
                    }
                    // If the only space within the width is the last indent space, wrapping there
                    // would repeat the same text forever, so the line is cut hard at column 74
                    // instead.
                    if (text.length > KIND_HELP_WIDTH && pos == nextLineTabStop - 1) {
                        pos = KIND_HELP_WIDTH
                    }
                    buffer.append(trimTrailing(text.substring(0, pos)))
                    buffer.append(newLine)
                }
            } else {
                buffer.append(trimTrailing(text))
            }
            // Options are separated by the separator, but none follows the last one; println ends
            // the whole block.
            if (iterator.hasNext()) {
                buffer.append(newLine)
            }
        }
        writer.println(buffer.toString())
    }

    override fun toString(): String {
        when (kind) {
            // Kind 1 prints the two insets as lower and upper bounds.
            1 -> return "Bounds{lower=" + (obj as InsetValues?) + " upper=" + (extra as InsetValues?) + "}"
            20 -> {
                val variable = obj as WeightedVariable?
                var text = "[ "
                if (variable != null) {
                    // Prints the first nine entries of obj's strengths array, then obj itself;
                    // when obj is null only the brackets and "null" appear.
                    for (i in 0 until 9) {
                        text = kotlin.collections.a_2.p(text).append((obj as WeightedVariable).strengths[i])
                            .append(" ").toString()
                    }
                }
                return kotlin.collections.a_2.q(text, "] ").append(obj as WeightedVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Meant for the kind 7 instance returned by tryAcquire: the lock is released before its
     * channel is closed, and an I/O error is logged instead of thrown.
     */
    fun release() {
        try {
            (extra as FileLock).release()
            (obj as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    fun removeByWorkSpecId(workSpecId: String): List<WorkToken> {
        return synchronized(obj!!) {
            val tokens = extra as LinkedHashMap<WorkKey, WorkToken>
            // Matches are collected first and removed afterwards, so the map is not changed while
            // its entries are being iterated.
            val matching = LinkedHashMap<WorkKey, WorkToken>()
            for (entry in tokens.entries) {
                if (entry.key.workSpecId == workSpecId) {
                    matching[entry.key] = entry.value
                }
            }
            for (key in matching.keys) {
                (extra as LinkedHashMap<WorkKey, WorkToken>).remove(key)
            }
            // Returns the removed tokens in insertion order, or an empty list when none match.
            matching.values.toList()
        }
    }

    fun removeById(id: WorkKey): WorkToken? {
        // Returns null when no token is registered for id.
        return synchronized(obj!!) {
            (extra as LinkedHashMap<WorkKey, WorkToken>).remove(id)
        }
    }

    /**
     * Under the lock the same key always yields the same token, so concurrent callers never create
     * two tokens for one key.
     */
    fun getOrCreate(id: WorkKey): WorkToken {
        return synchronized(obj!!) {
            val tokens = extra as LinkedHashMap<WorkKey, WorkToken>
            var token = tokens[id]
            if (token == null) {
                token = WorkToken(id)
                tokens[id] = token
            }
            token
        }
    }

    /** Passes an updated message to its channel, the thread list and its thread. */
    fun upsertMessage(message: Message) {
        val logic = obj as io.getstream.chat.android.state.plugin.logic.internal.a_2
        // The channel step and the single-thread step run only when their lookup finds a target,
        // while the thread-list step runs for every message.
        val channelLogic = logic.b(message)
        if (channelLogic != null) {
            channelLogic.l(message)
        }
        val threadsLogic = logic.k
        threadsLogic.addReplyToThread(message)
        val threadLogic = logic.i(message)
        if (threadLogic != null) {
            threadLogic.updateMessage(message)
        }
    }

    override fun provide(): Any {
        // Builds a new component on each call, from the context held by obj's module and the
        // dependency that extra provides.
        val context = ((obj as ContextModule).source as ContextHolder).context
        val dependency = (extra as InstanceProvider).provide()
        return ContextComponent(context, dependency as ComponentDependency)
    }

    companion object {
        private const val KIND_HELP_WIDTH = 74

        /** Takes the cross-process lock file, or returns null if it cannot be acquired. */
        @JvmStatic
        fun tryAcquire(context: Context): ActionHost? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                // lock() blocks until no other process holds the file lock; the file is created in
                // the app's files directory if it is missing.
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                // Kind 7: obj is the channel and extra is the lock, which release() later frees.
                return ActionHost(7, channel, lock)
            } catch (error: Throwable) {
                // Only I/O errors, JVM errors and an overlapping lock inside this process are
                // swallowed; any other throwable propagates.
                if (error !is IOException && error !is Error && error !is OverlappingFileLockException) {
                    throw error
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
                // Frees whatever was acquired before the failure, ignoring secondary I/O errors,
                // and then returns null.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        @JvmStatic
        fun createPadding(length: Int): String {
            val buffer = StringBuffer(length)
            for (i in 0 until length) {
                buffer.append(' ')
            }
            return buffer.toString()
        }

        /** Returns the position to wrap the text at, or -1 if it fits. */
        @JvmStatic
        fun findWrapPos(text: String): Int {
            // A newline at or before column 74 wins, then a tab; the returned position is one past
            // it, so the break character stays on the first line.
            var pos = text.indexOf('\n', 0)
            var end = KIND_HELP_WIDTH
            if (pos == -1 || pos > KIND_HELP_WIDTH) {
                pos = text.indexOf('\t', 0)
                if (pos == -1 || pos > KIND_HELP_WIDTH) {
                    // Text of at most 74 characters needs no wrap; past this point the text is
                    // longer than 74, so index 74 is always valid.
                    if (KIND_HELP_WIDTH >= text.length) {
                        return -1
                    }
                    // Searches backward from column 74 for a space, newline or carriage return;
                    // with an 80-character text whose last space before the limit is at 70, it
                    // returns 70.
                    var back = KIND_HELP_WIDTH
                    while (back >= 0) {
                        val ch = text[back]
                        if (ch == ' ' || ch == '\n' || ch == '\r') {
                            break
                        }
                        back--
                    }
                    // A break at index 0 is not accepted, so the search moves forward past the
                    // limit and returns the first break there, or -1 when the rest is one unbroken
                    // word.
                    if (back > 0) {
                        return back
                    }
                    while (end < text.length) {
                        val ch = text[end]
                        if (ch == ' ' || ch == '\n' || ch == '\r') {
                            break
                        }
                        end++
                    }
                    return if (end != text.length) end else -1
                }
            }
            pos++
            return pos
        }

        @JvmStatic
        fun inflateScrollButton(inflater: LayoutInflater, view: ScrollButtonView): ActionHost {
            inflater.inflate(R.layout.stream_ui_scroll_button_view, view)
            // id tracks the view being looked up, so the exception names the first required view
            // that is missing.
            var id = R.id.scrollActionButton
            val button: FloatingActionButton? = a0_2.h(R.id.scrollActionButton, view) as FloatingActionButton?
            if (button != null) {
                id = R.id.unreadCountTextView
                val countView: TextView? = a0_2.h(R.id.unreadCountTextView, view) as TextView?
                if (countView != null) {
                    return ActionHost(view, button, countView)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun trimTrailing(s: String?): String? {
            var result = s
            if (result != null && result.length != 0) {
                var length = result.length
                while (length > 0 && Character.isWhitespace(result[length - 1])) {
                    length--
                }
                result = result.substring(0, length)
            }
            return result
        }
    }
}
