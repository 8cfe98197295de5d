package app.adapters

import access.AccessCheckedClickListener
import activityresult.ResultLauncher
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaRecorder
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.VideoSize as e1_2
import androidx.media3.exoplayer.video.VideoRendererEventListener as b0_2
import androidx.media3.exoplayer.DecoderCounters as g_2
import attachments.AttachmentInfo
import bookmarks.BookmarkToggle
import callbacks.CodeRunnable
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseScreen
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.collect.ImmutableList
import com.squareup.moshi.Moshi
import comparators.KeyComparator
import components.FabSizeProvider
import components.ResultRunnable
import crashholders.StartupHolder
import crashrefs.CoreRef
import dispatch.EventRunnable
import emoji.EmojiMetadata
import emoji.EmojiSpan
import emoji.EmojiSpanCallback
import emoji.EmojiSpannable
import fabsize.FabSize
import fetching.LoadRequest
import fontcallbacks.FontCallback
import fonts.TypefaceResult
import helpers.CommonUtils
import homewidgets.WidgetClickAction
import homewidgets.WidgetClickListenerFactory
import io.getstream.chat.android.client.n_2
import io.getstream.chat.android.models.User
import io.getstream.log.Priority
import java.time.YearMonth
import java.util.Collections
import java.util.Objects
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UncheckedIOException
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import loading.SourceLoader
import logging.TaggedLogger
import machines.MachineBuilder
import memberactions.MemberAction
import memberactions.MemberActionFactory
import memorycache.MemoryCacheStore
import permissions.PermissionCallback
import registry.ClassEntry
import retrofit2.Converter
import sources.KeySource
import statespecs.StateMachineSetup
import taskscreens.TaskScreen
import teamcontext.TeamContext
import teamevents.TeamListener
import userstate.UserState
import userstate.UserUpdatedEvent

class TaggedDelegate : BookmarkToggle, MemberAction, EmojiSpanCallback, FabSize, Converter<Any, Any>,
    SuccessContinuation<Any?, Void?>, MemoryCacheStore, com.bumptech.glide.load.data.d_2<Any?>,
    MemberActionFactory, WidgetClickListenerFactory, PermissionCallback {
    @JvmField
    val tag: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(
        tag: Int,
        secondValue: Any?,
        firstValue: Any?
    ) {
        this.tag = tag
        first = firstValue
        second = secondValue
    }

    constructor(firstValue: Any?, tag: Int, secondValue: Any?, flag: Boolean) {
        this.tag = tag
        first = firstValue
        second = secondValue
    }

    constructor(logic: io.getstream.chat.android.state.plugin.logic.internal.a_2) {
        tag = 10
        first = logic
        second = com.twitter.sdk.android.tweetui.l_2.I(this, "QueryChannelListenerS")
    }

    constructor(layout: ConstraintLayout, layout1: ConstraintLayout, firstImage: ImageView, secondImage: ImageView) {
        tag = 7
        first = firstImage
        second = secondImage
    }

    constructor(moshi: Moshi, type: Type) {
        tag = 9
        first = moshi
        second = type
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            2 -> {
            }

            5 -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }

            22 -> {
                first = n_2.d()
                second = com.twitter.sdk.android.tweetui.l_2.I(this, "AttachmentFilter")
            }

            23 -> {
                first = com.twitter.sdk.android.tweetui.l_2.I(this, "Chat:UserStateService")
                val setup = StateMachineSetup(this, 24)
                val builder = MachineBuilder()
                setup.invoke(builder)
                val initialState = builder.initialState
                    ?: throw IllegalStateException("Initial state must be set!")
                second = io.getstream.chat.android.core.internal.fsm.a_2(
                    initialState,
                    builder.handlers,
                    builder.defaultHandler
                )
            }

            else -> {
                // Loads the known leap second months from the bundled resource.
                val dates = TreeSet<YearMonth>()
                first = dates
                try {
                    TaggedDelegate::class.java.classLoader
                        .getResourceAsStream("leap_second_dates.csv").use { stream ->
                            Objects.requireNonNull(
                                stream,
                                "leap_second_dates.csv was not found on the classpath"
                            )
                            BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8)).use { reader ->
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    if (line.isNotEmpty()) {
                                        dates.add(YearMonth.parse(line))
                                    }
                                }
                            }
                        }
                } catch (e: IOException) {
                    throw UncheckedIOException(e)
                }
                second = dates.last()
            }
        }
    }

    constructor(source: KeySource) {
        tag = 3
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = source
    }

    constructor(handler: Handler?, listener: b0_2?) {
        tag = 11
        first = if (listener != null) handler!! else null
        second = listener
    }

    constructor(list: ImmutableList<*>, values: IntArray) {
        tag = 19
        first = ImmutableList.copyOf(list)
        second = values
    }

    override fun isBookmarked(): Boolean {
        return CommonUtils.isYes((first as PresenterData).bookmarked)
    }

    override fun toggleBookmark2() {
        val presenter = Presenter(first as PresenterData, second as Conference)
        presenter.toggleBookmark(!isBookmarked())
    }

    override fun applySpan(text: CharSequence, start: Int, end: Int, metrics: EmojiMetadata): Boolean {
        if ((metrics.flags and 4) > 0) return true
        if (first as EmojiSpannable? == null) first = EmojiSpannable(
            if (text is Spannable) text else SpannableString(
                text
            )
        )
        val span = EmojiSpan(metrics)
        (first as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun then(streamDownloadedConfigs: Any?): Task<Void?> {
        val task: Task<Void?>
        if (streamDownloadedConfigs == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            task = Tasks.forResult<Void?>(null)
        } else {
            val holder = second as StartupHolder
            com.google.firebase.crashlytics.internal.common.a_2.b(
                (holder.target as CoreRef).core as com.google.firebase.crashlytics.internal.common.a_2
            )
            val ref = holder.target as CoreRef
            (ref.core as com.google.firebase.crashlytics.internal.common.a_2).l.m(first as ExecutorService, null)
            (ref.core as com.google.firebase.crashlytics.internal.common.a_2).p.trySetResult(null)
            task = Tasks.forResult<Void?>(null)
        }
        return task
    }

    override fun createClickListener(widget: HomeScreenWidget): View.OnClickListener {
        val accessLevel = widget.accessLevel
        val errMsg = widget.accessLevelErrMsg
        val handler =
            second as io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2
        val action = WidgetClickAction(handler, widget)
        return AccessCheckedClickListener(first as String, accessLevel, errMsg, action)
    }

    override fun e(resource: Any?) {
        val loader = second as SourceLoader
        val request = first as LoadRequest
        val activeRequest = loader.activeRequest
        if (activeRequest != null && activeRequest === request) {
            val strategy = loader.helper.strategy
            if (resource != null && strategy.isDataCacheable(request.fetcher.c())) {
                loader.pendingData = resource
                loader.callback.reschedule()
            } else {
                val sourceKey = request.sourceKey
                val fetcher = request.fetcher
                val dataSource = fetcher.c()
                val cacheKey = loader.cacheKey
                loader.callback.onFetchReady(sourceKey, resource, fetcher, dataSource, cacheKey)
            }
        }
    }

    override fun getHeight(): Int {
        val button = this.second as ExtendedFloatingActionButton
        val fabSize = button.U
        val targetView: View = (this.first as FabSizeProvider).button as ExtendedFloatingActionButton
        return when (fabSize) {
            -1 -> {
                if (button.parent !is View) targetView.measuredHeight else {
                    val parent: View = button.parent as View
                    val layoutParams = parent.layoutParams
                    if (layoutParams != null && layoutParams.height == -2) targetView.measuredHeight else {
                        val padding = parent.paddingBottom + parent.paddingTop
                        val marginParams = button.layoutParams as? ViewGroup.MarginLayoutParams
                        val margins =
                            if (marginParams != null) marginParams.topMargin + marginParams.bottomMargin else 0
                        parent.height - margins - padding
                    }
                }
            }

            0, -2 -> targetView.measuredHeight
            else -> fabSize
        }
    }

    override fun runAction() {
        when (tag) {
            1 -> ((second as TaskScreen).host as BaseScreen).onPermissionDenied()
            12 -> {
                val activity = this.second as ExhibitorNoteTakingActivity
                activity.showMessage(activity.getString(R.string.microphone_permission_required))
            }

            else -> {
                val activity = this.first as JanusLoadActivity
                activity.onPermissionDenied()
            }
        }
    }

    override fun onActionClicked() {
        when (tag) {
            1 -> {
                val context = (this.first as View).context
                val accountId = (this.second as TaskScreen).account.id
                val intent =
                    Intent(context, TaskScannerActivity::class.java)
                if (accountId != null) {
                    intent.putExtra("accountId", accountId)
                }
                context.startActivity(intent)
            }
            12 -> {
                val button = this.first as TextView
                val text = button.text
                val activity = this.second as ExhibitorNoteTakingActivity
                if (text == activity.getString(R.string.record)) {
                    button.text = activity.getString(R.string.stop)
                    activity.recorder = MediaRecorder()
                    activity.recorder!!.setAudioSource(0)
                    activity.recorder!!.setOutputFormat(2)
                    activity.recorder!!.setOutputFile(
                        activity.note.getAudioURI(
                            activity.filesDir.absolutePath
                        )
                    )
                    activity.recorder!!.setAudioEncoder(3)
                    try {
                        activity.recorder!!.prepare()
                    } catch (_: IOException) {
                        activity.recorder!!.release()
                        activity.recorder = null
                        button.text = activity.getString(R.string.record)
                        return
                    }
                    activity.recorder!!.start()
                } else {
                    button.text = activity.getString(R.string.record)
                    activity.recorder!!.stop()
                    activity.recorder!!.release()
                    activity.recorder = null
                }
            }
            else -> {
                val intent = Intent(
                    (this.first as JanusLoadActivity),
                    JanusQrScannerActivity::class.java
                )
                (this.second as ResultLauncher).launch(intent)
            }
        }
    }

    override fun get(key: String): Bitmap? {
        return (first as MemoryCacheStore).get(key)
    }

    // Drops any cached entry whose key the comparator treats as equal before storing the new bitmap.
    override fun put(key: String, value: Bitmap): Boolean {
        synchronized(first as MemoryCacheStore) {
            var match: String? = null
            for (existing in (first as MemoryCacheStore).getKeys()) {
                val existingKey = existing as String
                if ((second as KeyComparator).compare(key, existingKey) == 0) {
                    match = existingKey
                    break
                }
            }
            if (match != null) {
                (first as MemoryCacheStore).remove(match)
            }
        }
        return (first as MemoryCacheStore).put(key, value)
    }

    override fun getPaddingEnd(): Int {
        return (this.second as ExtendedFloatingActionButton).O
    }

    override fun getPaddingStart(): Int {
        return (this.second as ExtendedFloatingActionButton).N
    }

    override fun getWidth(): Int {
        val button: View = this.second as ExtendedFloatingActionButton
        val provider = this.first as FabSizeProvider
        return if (button.parent !is View) provider.getWidth()
        else {
            val parent: View = button.parent as View
            val layoutParams = parent.layoutParams
            if (layoutParams != null && layoutParams.width == -2) provider.getWidth() else {
                val padding = parent.paddingRight + parent.paddingLeft
                val marginParams = button.layoutParams as? ViewGroup.MarginLayoutParams
                val margins =
                    if (marginParams != null) marginParams.leftMargin + marginParams.rightMargin else 0
                parent.width - margins - padding
            }
        }
    }

    override fun create(obj: Any?): MemberAction {
        val member = obj as TeamMember
        return com.nostra13.universalimageloader.core.e_2(
            member,
            26,
            (this.first as TeamContext),
            (this.second as TeamListener)
        )
    }

    override fun convert(value: Any): Any? {
        val objectAdapter = (first as Moshi).adapter<Any>(
            second as Type
        )
        val json = objectAdapter.toJson(value)
        return json
    }

    override fun getRequestCode(): Int {
        return when (tag) {
            1 -> 1
            12 -> 4
            else -> 1
        }
    }

    override fun remove(key: String): Bitmap? {
        return (first as MemoryCacheStore).remove(key)
    }

    override fun b(e: Exception) {
        val loader = this.second as SourceLoader
        val request = this.first as LoadRequest
        val activeRequest = loader.activeRequest
        if (activeRequest != null && activeRequest === request) {
            val cacheKey = loader.cacheKey
            val fetcher = request.fetcher
            val dataSource = fetcher.c()
            loader.callback.onFetchFailed(cacheKey, e, fetcher, dataSource)
        }
    }

    override fun clear() {
        when (tag) {
            2 -> {
                first = null
                second = null
            }
            else -> (first as MemoryCacheStore).clear()
        }
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val fabSize: Int =
            (this.second as ExtendedFloatingActionButton).U
        return ViewGroup.LayoutParams(
            -1,
            if (fabSize == 0) -2 else fabSize
        )
    }

    @Synchronized
    fun postResult(
        dataClass: Class<*>,
        resourceClass: Class<*>,
    ): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (key in (first as ArrayList<String>)) {
            val entries = (second as HashMap<String, List<ClassEntry>>)[key] ?: continue
            for (value in entries) {
                if (value.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(value.resourceClass)) {
                    if (!result.contains(value.resourceClass)) {
                        result.add(value.resourceClass)
                    }
                }
            }
        }
        return result
    }

    override fun getKeys(): Collection<*> {
        return (first as MemoryCacheStore).getKeys()
    }

    override fun getSpannable(): Any? {
        return first as EmojiSpannable?
    }

    fun postCounters(counters: g_2) {
        // Waits for any update of the counters in progress before posting them.
        synchronized(counters) {}
        val handler = first as Handler?
        handler?.post(EventRunnable(20, this, counters))
    }

    suspend fun onUserUpdated(user: User) {
        val logger = (first as Lazy<*>).value as TaggedLogger
        val validator = logger.validator
        val priority = Priority.DEBUG
        val loggerTag = logger.tag
        if (validator.isLoggable(priority, loggerTag)) {
            val message = "[onUserUpdated] user.id: '${user.id}'"
            logger.writer.log(priority, loggerTag, message, null)
        }
        (second as io.getstream.chat.android.core.internal.fsm.a_2<Any, Any>).a(UserUpdatedEvent(user))
    }

    override fun isSticky(): Boolean {
        return false
    }

    fun getState(): UserState {
        return (second as io.getstream.chat.android.core.internal.fsm.a_2<*, *>).d.value as UserState
    }

    @Synchronized
    fun getOrCreateList(key: String): MutableList<Any?> {
        val keys = first as ArrayList<String>
        if (!keys.contains(key)) {
            keys.add(key)
        }
        return (second as HashMap<String, MutableList<Any?>>).getOrPut(key) {
            ArrayList()
        }
    }

    fun postCallback(videoSize: e1_2) {
        val handler = first as Handler?
        handler?.post(EventRunnable(19, this, videoSize))
    }

    fun postEvent(result: TypefaceResult) {
        val resultCode = result.resultCode
        val callback = first as FontCallback
        val handler = second as Handler
        if (resultCode == 0) {
            handler.post(ResultRunnable(callback, 3, result.typeface, false))
        } else {
            handler.post(CodeRunnable(callback, resultCode, 4))
        }
    }

    fun filterAttachments(
        attachments: List<*>
    ): ArrayList<Any?> {
        val client = first as io.getstream.chat.android.client.o_2
        val fileUploadConfig = client.q().app.fileUploadConfig
        val fileAllowedExtensionList = fileUploadConfig.allowedFileExtensions
        val fileMimeTypeList = fileUploadConfig.allowedMimeTypes.toTypedArray()
        val fileBlockedExtensionList = fileUploadConfig.blockedFileExtensions
        val fileBlockedMimeTypeList = fileUploadConfig.blockedMimeTypes.toTypedArray()
        val imageUploadConfig = client.q().app.imageUploadConfig
        val imageAllowedExtensionList = imageUploadConfig.allowedFileExtensions
        val imageMimeTypeList = imageUploadConfig.allowedMimeTypes.toTypedArray()
        val imageBlockedExtensionList = imageUploadConfig.blockedFileExtensions
        val imageBlockedMimeTypeList = imageUploadConfig.blockedMimeTypes.toTypedArray()
        val filteredList = ArrayList<Any?>()
        attachments.forEach { item ->
            val attachment = item as AttachmentInfo
            val isImage = attachment.type == "image"
            val allowedExtensionList: List<String> =
                if (isImage) imageAllowedExtensionList else fileAllowedExtensionList
            val mimeTypeList =
                if (isImage) imageMimeTypeList else fileMimeTypeList
            val blockedExtensionList: List<String> =
                if (isImage) imageBlockedExtensionList else fileBlockedExtensionList
            val blockedMimeTypeList =
                if (isImage) imageBlockedMimeTypeList else fileBlockedMimeTypeList
            val hasAllowList = allowedExtensionList.isNotEmpty() || mimeTypeList.isNotEmpty()
            val hasBlockList = blockedExtensionList.isNotEmpty() || blockedMimeTypeList.isNotEmpty()
            //   If allow lists exists, only accept attachments that belong to these
            //   If allow lists do not exist, accept all attachment except
            //   ones that belong to block list
            val isValidAttachment = when {
                hasAllowList -> matchesFilter(attachment, allowedExtensionList, mimeTypeList)
                hasBlockList -> !matchesFilter(
                    attachment,
                    blockedExtensionList,
                    blockedMimeTypeList
                )

                else -> true
            }
            if (isValidAttachment) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    companion object {
        // The mime types are only checked when no file extension matches.
        @JvmStatic
        fun matchesFilter(
            attachment: AttachmentInfo,
            fileExtensionList: List<String>,
            mimeTypeList: Array<String>
        ): Boolean {
            val isFileExtension =
                fileExtensionList.any { fileExtensionStr: String ->
                    val name = attachment.name
                    name != null && name.endsWith(fileExtensionStr)
                }
            var isFileMimeType =
                false
            if (!isFileExtension) {
                try {
                    val matchedMimeType =
                        CommonUtils.matchMimeType(
                            attachment.mimeType,
                            mimeTypeList
                        )
                    isFileMimeType = matchedMimeType != null
                } catch (_: IllegalArgumentException) {
                }
            }
            return isFileExtension || isFileMimeType
        }
    }
}
