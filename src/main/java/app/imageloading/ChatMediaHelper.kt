/*
 * Collects helpers used around the chat screens: permission requests, message-list intents, image
 * decoding support, deletion of whole mention spans, team-member search, inset padding,
 * stack-trace trimming and fan-out to debug loggers. The `kind` value passed at construction
 * chooses what the instance methods do, mainly in the image-load callbacks and in `call`. For
 * images, `decodeBitmapWithOrientation` reads only the bounds and the EXIF orientation, and
 * `computeSampleOptions` then turns those bounds and the request's target size into an
 * `inSampleSize`. Permission requests go through `requestPermissions` or `requestPermissionList`,
 * which do nothing unless the view belongs to a FragmentActivity.
 */
package app.imageloading

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.text.Editable
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputConnection as DependencyProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.j0_2
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.MultiListener
import app.core.LeadActionRequestFunction
import app.core.TrackOutputSink
import app.core.TrackUnit
import app.decoding.DecodingInfo
import app.diskcache.DiskStore
import app.events.BaseEvent
import app.events.GroupedEvent
import app.events.TypedEvent
import app.exif.ExifInfo
import app.functions.EventTransform
import app.handlers.ValueHandler
import app.images.ImageFailureHandler
import app.insets.InsetsApplier
import app.insets.SponsorInsets
import app.keys.Key
import app.listeners.ImageLoadListener
import app.logging.DebugLogger
import app.logs.ImageLoaderLog
import app.common.CallbackDispatcher
import app.naming.CacheFileNamer
import app.permissions.PermissionResultCallback
import app.permissions.ReasonDialogCallback
import app.plugins.HookRegistry
import app.requests.PermissionRequest
import app.results.ResultSink
import app.settings.SettingsRedirectCallback
import app.sizing.SizeLimits
import app.spans.MentionSpan
import app.stacktrace.StackTraceTrimmer
import app.text.TextChecks
import app.views.ViewActivities
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.base.SearchStrategy
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.nostra13.universalimageloader.core.e_2
import com.permissionx.guolindev.request.c_2
import io.getstream.chat.android.ui.feature.mentions.list.MentionListView
import io.getstream.chat.android.ui.feature.messages.MessageListActivity
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.n_2
import io.getstream.chat.android.ui.feature.messages.list.h0_2
import io.getstream.chat.android.ui.feature.threads.list.ThreadListView
import io.getstream.chat.android.ui.utils.g_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * The behaviour of `onLoadFailed` and `call` depends on `kind`, so one class can serve several
 * roles. Every constructor only sets `kind`. Interface methods that ignore `kind` act the same for
 * every instance.
 */
open class ChatMediaHelper(@JvmField val kind: Int) : InsetsApplier, ValueHandler, ResultSink, ImageLoadListener, TrackOutputSink, CacheFileNamer, SuccessContinuation<Void?, Boolean>, EventTransform, DiskStore, SearchStrategy, OnApplyWindowInsetsListener, StackTraceTrimmer {

    /**
     * None of the views are stored; this constructor only records kind 3.
     */
    constructor(view: MentionListView, imageView: ImageView, recyclerView: RecyclerView) : this(3)

    /**
     * All five arguments are ignored; only kind 4 is recorded.
     */
    constructor(view: ThreadListView, imageView: ImageView, textView: TextView, recyclerView: RecyclerView, secondTextView: TextView) : this(4)

    companion object {
        @JvmField
        var instance: ChatMediaHelper? = null

        // True when the manifest declares the camera permission but it has not been granted yet.
        @JvmStatic
        fun hasCameraPermission(context: Context): Boolean {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            if (packageInfo != null) {
                val requestedPermissions: Array<String>? = packageInfo.requestedPermissions
                if (requestedPermissions != null) {
                    // Apps whose manifest does not list CAMERA always get false, whatever the
                    // runtime state.
                    val contains: Boolean = requestedPermissions.contains("android.permission.CAMERA")
                    if (contains) {
                        val checkSelfPermission: Int = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA")
                        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, such as
                        // denied, counts as not granted.
                        if (checkSelfPermission != 0) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun requestStoragePermission(helper: ChatMediaHelper, view: View, function0: Function0<Unit>) {
            // This callback is only used on the permission path; the scoped-storage branch never
            // uses it.
            val onPermissionDenied = n_2(11)
            // On API 29 and above, unless the app still has legacy external storage, no write
            // permission is asked for and the action runs at once. Older or legacy setups go
            // through the dialog flow first.
            if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                function0.invoke()
            } else {
                val title: String = view.context.getString(R.string.stream_ui_message_composer_permission_storage_title)
                val message: String = view.context.getString(R.string.stream_ui_message_composer_permission_storage_message)
                val settingsMessage: String = view.context.getString(R.string.stream_ui_message_composer_permission_setting_message)
                // Asks for the single write permission; `function0` is passed as the on-granted
                // action.
                helper.requestPermissions(view, title, message, settingsMessage, listOf("android.permission.WRITE_EXTERNAL_STORAGE"), onPermissionDenied, function0)
            }
        }

        @JvmStatic
        fun createMessageListIntent(context: Context, cid: String, messageId: String?, flags: Int): Intent {
            val extraMessageId: String?
            if (flags and 4 != 0) extraMessageId = null else extraMessageId = messageId
            val intent: Intent = ProfileUtils.intentWithExtra(context, MessageListActivity::class.java, "extra_cid", cid)

            // The extra is written even when the id is null, so the receiver sees the key with a
            // null value.
            intent.putExtra("extra_message_id", extraMessageId)

            return intent
        }

        @JvmStatic
        fun dispatchAll(vararg args: Any?) {
            // Each registered logger gets the same arguments, in list order; with no loggers the
            // call does nothing. The other fan-out helpers below follow the same pattern.
            val loggers = DebugLogger.loggers
            for (logger in loggers) {
                logger.dispatch(*args)
            }
        }

        @JvmStatic
        fun decodeBitmapWithOrientation(stream: InputStream, decodingInfo: DecodingInfo): CallbackDispatcher {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // In bounds-only mode no pixel memory is allocated; only outWidth, outHeight and
            // outMimeType are filled. The stream is still read, so it has moved forward once this
            // returns.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, options)
            var exifInfo: ExifInfo? = null
            // EXIF is read only when the request asks for it and the bytes are JPEG. Any other
            // image gets a default ExifInfo.
            if (decodingInfo.considerExifParams && "image/jpeg".equals(options.outMimeType, ignoreCase = true)) {
                val imageUri: String = decodingInfo.imageUri as String
                val scheme: ImageDownloader.Scheme = ImageDownloader.Scheme.ofUri(imageUri)
                val fileScheme: ImageDownloader.Scheme = ImageDownloader.Scheme.FILE
                // ExifInterface needs a file path, so only file-scheme URIs are inspected; other
                // schemes fall through to the default ExifInfo.
                if (scheme == fileScheme) {
                    var rotation = 0
                    var flip = false
                    try {
                        // The Orientation tag defaults to 1 when absent, and 1 leaves rotation 0
                        // with no flip. For example, 6 gives a 90-degree rotation without a flip,
                        // and 5 gives a flip plus 270 degrees. Values outside 2–8 also leave the
                        // defaults.
                        when (ExifInterface(fileScheme.crop(imageUri)).getAttributeInt("Orientation", 1)) {
                            2 -> flip = true
                            3 -> rotation = 180
                            4 -> {
                                flip = true
                                rotation = 180
                            }
                            5 -> {
                                flip = true
                                rotation = 270
                            }
                            6 -> rotation = 90
                            7 -> {
                                flip = true
                                rotation = 90
                            }
                            8 -> rotation = 270
                        }
                    } catch (e: IOException) {
                        // After an IOException, rotation and flip keep whatever was set before the
                        // failure, and an ExifInfo is still built from them.
                        ImageLoaderLog.log(5, null, "Can't read EXIF tags from file [%s]", imageUri)
                    }
                    exifInfo = ExifInfo(rotation, flip)
                }
            }
            val result: ExifInfo = exifInfo ?: ExifInfo()
            // The rotation is passed together with the measured bounds, so the size value and the
            // ExifInfo in the result agree.
            return CallbackDispatcher(j0_2(options.outWidth, options.outHeight, result.rotation), result)
        }

        @JvmStatic
        fun resetAll() {
            val loggers = DebugLogger.loggers
            for (logger in loggers) {
                logger.reset()
            }
        }

        @JvmStatic
        fun flushAll(vararg args: Any?) {
            val loggers = DebugLogger.loggers
            for (logger in loggers) {
                logger.flush(*args)
            }
        }

        @JvmStatic
        fun broadcastAll(vararg args: Any?) {
            val loggers = DebugLogger.loggers
            for (logger in loggers) {
                logger.broadcast(*args)
            }
        }

        @JvmStatic
        fun serializeBundles(list: ImmutableList<*>, value: Long): ByteArray {
            // The converter must return a Bundle for every element; anything else fails the cast
            // with ClassCastException.
            val converter: MultiListener = MultiListener(17)
            val arrayList: java.util.ArrayList<Bundle> = java.util.ArrayList<Bundle>(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) arrayList.add(converter.apply(iterator.next()) as Bundle)

            val bundle: Bundle = Bundle()
            // The reading side must use the same keys, "c" for the list and "d" for the long.
            bundle.putParcelableArrayList("c", arrayList)
            bundle.putLong("d", value)
            val parcel: Parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The marshalled bytes are copied into a new array, so the parcel can be recycled
            // right afterwards.
            val bArray: ByteArray = parcel.marshall()
            parcel.recycle()
            return bArray
        }

        @JvmStatic
        fun deleteMentionSpans(connection: DependencyProvider, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart: Int = Selection.getSelectionStart(editable)
            val selectionEnd: Int = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies; a selected range, or text with no selection,
            // returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            // In code-point mode a surrogate pair counts as one unit, so a pair is never split.
            if (inCodePoints) {
                // Walk backwards over whole code points
                var deleteStart = -1
                // Example: in "a😀" with the cursor at 3 and beforeLength 1, index 2 is a low
                // surrogate and sets the wait flag. Index 1 is the matching high surrogate, which
                // brings remaining to 0, so deleteStart becomes 1.
                var remaining: Int = Math.max(beforeLength, 0)
                var index: Int = selectionStart
                if (index >= 0 && editable.length >= index && remaining >= 0) {
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            deleteStart = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // If the start of the text is reached while a low surrogate is still
                            // unmatched, the pair is broken and deleteStart stays -1.
                            if (!waitingForHighSurrogate) deleteStart = 0
                            break
                        }
                        val charAt: Char = editable.get(index)
                        if (waitingForHighSurrogate) {
                            // A low surrogate with no high surrogate before it stops the walk
                            // without setting deleteStart.
                            if (!Character.isHighSurrogate(charAt)) break
                            remaining--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                        } else if (Character.isHighSurrogate(charAt)) {
                            // A lone high surrogate met while walking backwards is also malformed
                            // and aborts the walk.
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }

                // Walk forwards over whole code points
                var deleteEnd = -1
                val textLength: Int = editable.length
                remaining = Math.max(afterLength, 0)
                index = selectionEnd
                // This forward walk mirrors the backward one: a high surrogate must be followed by
                // a low surrogate before it counts.
                if (index >= 0 && textLength >= index && remaining >= 0) {
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            deleteEnd = index
                            break
                        }
                        if (index >= textLength) {
                            // Running past the end while a high surrogate waits for its pair
                            // leaves deleteEnd at -1.
                            if (!waitingForLowSurrogate) deleteEnd = textLength
                            break
                        }
                        val charAt: Char = editable.get(index)
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt)) break
                            remaining--
                            index++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(charAt)) {
                            // A lone low surrogate ahead of the cursor aborts the forward walk.
                            break
                        } else {
                            index++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                start = deleteStart
                end = deleteEnd
                // Any malformed surrogate on either side rejects the whole request before spans
                // are looked at.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In code-unit mode the counts are simply clamped to the text. For example, cursor
                // 2 with beforeLength 5 gives start 0.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Spans are collected over the requested range, and deletion happens only when at
            // least one is found.
            val spans: Array<MentionSpan>? = editable.getSpans(start, end, MentionSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // The range grows to cover every span found. For example, a mention at 4–10
                    // with the cursor at 10 and beforeLength 1 widens 9–10 to 4–10, removing the
                    // whole mention.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val max: Int = Math.max(start, 0)
                val min: Int = Math.min(end, editable.length)
                // The batch edit groups the deletion so the input method sees it as one change.
                connection.beginBatchEdit()
                editable.delete(max, min)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        @JvmStatic
        fun sendAll(vararg args: Any?) {
            val loggers = DebugLogger.loggers
            for (logger in loggers) {
                logger.send(*args)
            }
        }
    }

    /**
     * An empty query returns the input list itself. Otherwise it builds a new list of members
     * whose fields contain the query as a case-insensitive substring, in the original order. The
     * break after the first matching field keeps each member in the list only once.
     */
    override fun filter(list: List<Any?>, query: CharSequence): List<Any?> {
        // The cast is unchecked. A null element fails at the first `!!`, and a non-TeamMember
        // element fails when its fields are read.
        @Suppress("UNCHECKED_CAST") val list = list as List<TeamMember?>
        if (TextChecks.hasText(query)) {
            val list2 = java.util.ArrayList<TeamMember?>(list.size)
            for (e in 0 until list.size) {

                val teamMember = list.get(e)

                //Properties to search for a member
                val properties = arrayOfNulls<String>(12)
                // Phone numbers are also stored with only digits and hyphens kept, and in a form
                // with spaces removed. For example, "(555) 123-4567" becomes "555123-4567", so the
                // query "123-4567" matches it.
                properties[0] = list.get(e)!!.cellPhone.replace("[^\\d-]".toRegex(), "")
                properties[1] = list.get(e)!!.officePhone.replace("[^\\d-]".toRegex(), "")
                properties[2] = list.get(e)!!.cellPhone.replace(" ", "")
                properties[3] = list.get(e)!!.officePhone.replace(" ", "")
                properties[4] = list.get(e)!!.cellPhone
                properties[5] = list.get(e)!!.officePhone
                properties[6] = list.get(e)!!.bio
                properties[7] = list.get(e)!!.firstName
                properties[8] = list.get(e)!!.lastName
                properties[9] = list.get(e)!!.organization
                properties[10] = list.get(e)!!.credentials
                properties[11] = list.get(e)!!.position

                //Check to see if the  current input matches an item in the array
                var charSeq: CharSequence = query
                for (i in properties.indices) {

                    // Null fields become empty strings, and the hasText check below then stops
                    // them from matching anything.
                    val property: String = if (properties[i] == null) "" else properties[i]!!.lowercase(Locale.getDefault())
                    charSeq = charSeq.toString().lowercase(Locale.getDefault())
                    val contains = TextChecks.hasText(property) && property.contains(charSeq)
                    if (contains) {
                        list2.add(teamMember)
                        break
                    }
                }
            }
            return list2
        }
        return list
    }

    override fun handle(value: Any?) {
        // Clears the caller's list in place; a value that is not a MutableList fails the cast.
        val list = value as MutableList<*>

        list.clear()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 selects the status bars, navigation bars and caption bar
        val systemBars = insets.getInsets(7)
        // Pads the view by the system-bar insets and consumes them, so child views do not apply
        // the same insets again.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun applyInsets(view: View, insets: WindowInsetsCompat, padding: SponsorInsets): WindowInsetsCompat {
        // Each call adds to the values already held in `padding`, then applies them to the view.
        // The insets are returned unconsumed, so other listeners still see them.
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        // Left and right map to start and end by layout direction. For example, in RTL with right
        // 48 and left 0, start gains 48 and end gains 0.
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        padding.applyToView(view)

        return insets
    }

    override fun onLoadComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        when (this.kind) {
            12 -> {}
        }
    }

    override fun onLoadStarted(view: View?, imageUri: String?) {
        when (this.kind) {
            12 -> {}
        }
    }

    /**
     * Only kind 12 reacts to a failure; every other kind ignores it.
     */
    override fun onLoadFailed(imageUri: String, view: View?, failReason: CallbackDispatcher) {
        when (this.kind) {
            12 -> {
                ImageFailureHandler.handleFailedUri(imageUri)
                ImageLoaderLog.logMessage("Image failed to load: ".plus(imageUri))
                // An out-of-memory failure triggers extra handling beyond logging the failed URI.
                val failType: FailReason.FailType? = failReason.payload as FailReason.FailType?
                if (failType != null && failType == FailReason.FailType.OUT_OF_MEMORY) ImageFailureHandler.handleOutOfMemory()
            }
        }
    }

    override fun onLoadCancelled(view: View?, imageUri: String?) {
        when (this.kind) {
            12 -> {}
        }
    }

    override fun put(key: Key, writer: e_2) {}

    override fun get(key: Key): File? {
        return null
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the previous task's result and continues with an already completed task holding
        // true.
        return Tasks.forResult(true)
    }

    /**
     * Picks an inSampleSize from the source bounds, the target size and the scale types. It writes
     * the value into the request's own options object and returns that same instance.
     */
    fun computeSampleOptions(imageSize: j0_2, decodingInfo: DecodingInfo): BitmapFactory.Options {
        var scale: Int = 1
        val scaleType: ImageScaleType = decodingInfo.imageScaleType as ImageScaleType
        // With scale type NONE, the image is decoded at full size (scale 1).
        if (scaleType != ImageScaleType.NONE) {
            val srcWidth: Int = imageSize.b
            val srcHeight: Int = imageSize.c
            // NONE_SAFE skips the target size and only enforces the maximum bitmap size, using the
            // ceiling branch below.
            if (scaleType != ImageScaleType.NONE_SAFE) {
                val powerOf2Scale: Boolean = (scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2)
                val targetSize: j0_2 = decodingInfo.targetSize as j0_2
                val viewScaleOrdinal: Int = (decodingInfo.viewScaleType as ViewScaleType).ordinal
                val targetWidth: Int = targetSize.b
                val targetHeight: Int = targetSize.c

                // Ordinal 0 keeps scaling until both sides fit the target; ordinal 1 stops once
                // either side does; any other ordinal uses scale 1.
                when (viewScaleOrdinal) {
                    0 -> {
                        if (powerOf2Scale) {
                            val halfWidth: Int = srcWidth / 2
                            val halfHeight: Int = srcHeight / 2
                            scale = 1
                            // Example: a 4000×3000 source and a 500×500 target give halves of
                            // 2000×1500. Scale doubles from 1 to 2 to 4, and stops at 4 because
                            // 500 is not greater than 500.
                            while (halfWidth / scale > targetWidth || halfHeight / scale > targetHeight) {
                                scale = scale * 2
                            }
                        } else {
                            // Example: 4000×3000 to 500×500 gives max(8, 6) = 8.
                            scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight)
                        }
                    }

                    1 -> {
                        if (powerOf2Scale) {
                            val halfWidth: Int = srcWidth / 2
                            val halfHeight: Int = srcHeight / 2
                            scale = 1
                            // Example: 4000×3000 to 1000×500 gives halves of 2000×1500. Scale goes
                            // from 1 to 2, then stops because 2000/2 = 1000 is not greater than
                            // 1000.
                            while (halfWidth / scale > targetWidth && halfHeight / scale > targetHeight) {
                                scale = scale * 2
                            }
                        } else {
                            // Example: 4000×3000 to 1000×500 gives min(4, 6) = 4.
                            scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight)
                        }
                    }

                    else -> scale = 1
                }
                // A target larger than the source makes the integer ratios 0, so the scale is
                // raised back to 1.
                scale = if (scale < 1) 1 else scale

                // Keep the decoded bitmap within the maximum supported size
                val maxSize: j0_2 = SizeLimits.maxBitmapSize
                // Raises the scale until both sides fit the maximum. With a 2048×2048 limit, a
                // 4000×3000 source at scale 1 moves to 2 (2000×1500); power-of-two mode doubles
                // instead of adding 1.
                while (srcWidth / scale > maxSize.b || srcHeight / scale > maxSize.c) {
                    if (powerOf2Scale) {
                        scale = scale * 2
                    } else {
                        scale = scale + 1
                    }
                }
            } else {
                val maxSize: j0_2 = SizeLimits.maxBitmapSize
                // Example: 4000/2048 ≈ 1.95 and 3000/2048 ≈ 1.46 both round up to 2, so the scale
                // is 2.
                scale = Math.max(Math.ceil((srcWidth.toFloat() / maxSize.b).toDouble()).toInt(), Math.ceil((srcHeight.toFloat() / maxSize.c).toDouble()).toInt())
            }
        }
        val options: BitmapFactory.Options = decodingInfo.decodingOptions as BitmapFactory.Options
        options.inSampleSize = scale
        return options
    }

    fun requestCameraPermission(view: View, onPermissionDenied: Function0<Unit>, onPermissionGranted: Function0<Unit>) {
        val title: String = view.context.getString(R.string.stream_ui_message_composer_permission_camera_title)
        val message: String = view.context.getString(R.string.stream_ui_message_composer_permission_camera_message)
        val settingsMessage: String = view.context.getString(R.string.stream_ui_message_composer_permission_setting_message)
        // Uses the shared dialog strings for settings, and only the camera-specific title and
        // message.
        requestPermissions(view, title, message, settingsMessage, listOf("android.permission.CAMERA"), onPermissionDenied, onPermissionGranted)
    }

    fun requestPermissions(view: View, title: String, message: String, settingsMessage: String, list: List<String>, onPermissionDenied: Function0<Unit>, onPermissionGranted: Function0<Unit>) {
        // If no FragmentActivity can be found for the view, it returns silently and neither
        // callback runs.
        val activity: FragmentActivity? = ViewActivities.findActivity(view)
        if (activity == null) return
        val request: PermissionRequest = PermissionRequest(13, false)
        request.activity = activity
        val builder: c_2 = request.permissions(list)
        builder.m = ReasonDialogCallback(this, view, title, message)
        builder.n = SettingsRedirectCallback(this, 5, view, settingsMessage)
        builder.e(PermissionResultCallback(12, onPermissionGranted, onPermissionDenied))
    }

    /**
     * API 34 and above also asks for partial media access, API 33 asks for the split image and
     * video permissions, and older versions ask for external storage read access.
     */
    fun requestMediaPermissions(view: View, function1: Function1<Any?, Unit>) {
        val sdkInt = Build.VERSION.SDK_INT
        requestPermissionList(
            view, if (sdkInt >= 34) arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            ) else if (sdkInt >= 33) arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            ) else arrayOf("android.permission.READ_EXTERNAL_STORAGE"), function1
        )
    }

    /**
     * The flow matches `requestPermissions`, except that the dialog hooks and the result handler
     * are built from the view, this helper and `eventHandler`. With no activity, `eventHandler` is
     * never called.
     */
    fun requestPermissionList(view: View, list: Array<String>, eventHandler: Function1<Any?, Unit>) {
        val activity: FragmentActivity? = ViewActivities.findActivity(view)
        if (activity == null) return
        val request = PermissionRequest(13, false)
        request.activity = activity
        val builder: c_2 = request.permissions(list.asList())
        builder.m = g_2(view, this)
        builder.n = g_2(view, this)
        builder.e(h0_2(eventHandler))
    }

    /**
     * Each kind casts the argument to a different event type, runs the execution hook, and returns
     * the same event unchanged. A wrong type fails the cast before the hook runs.
     */
    override fun call(p0: Any?): Any? {
        when (kind) {
            16 -> {
                val event = p0 as TypedEvent
                HookRegistry.instance.executionHook()
                return event
            }
            17 -> {
                val event = p0 as GroupedEvent
                HookRegistry.instance.executionHook()
                return event
            }
            else -> {
                val event = p0 as BaseEvent
                HookRegistry.instance.executionHook()
                return event
            }
        }
    }

    /**
     * Collapses repeated blocks of frames, as seen in deep recursion, keeping the first copy and
     * at most nine repeats of each block. A frame that does not repeat resets the count. Example:
     * 30 frames alternating A and B come out as 20 frames.
     */
    override fun trim(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val seenElements = HashMap<StackTraceElement?, Int>()
        val unrolled = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var nextTrace: Int = 0
        var rep: Int = 1
        var i: Int = 0
        while (i < stackTrace.size) {
            val trace: StackTraceElement? = stackTrace[i]
            // The map holds the last index at which a block started with this frame, giving the
            // candidate length of a repeating block.
            val seenIndex: Int? = seenElements[trace]
            var last: Int = i
            var repeated = false
            if (seenIndex != null) {
                val detectedRepetitionLength: Int = i - seenIndex
                // A block that would run past the end of the array is not treated as a repeat.
                if (i + detectedRepetitionLength <= stackTrace.size) {
                    // Check that the whole block since the last occurrence repeats
                    var offset = 0
                    // The block since the previous occurrence must match frame for frame, not just
                    // on its first element.
                    while (offset < detectedRepetitionLength && stackTrace[seenIndex + offset] == stackTrace[i + offset]) {
                        offset++
                    }
                    if (offset >= detectedRepetitionLength) {
                        val availableLength: Int = i - seenIndex
                        if (rep < 10) {
                            System.arraycopy(stackTrace, i, unrolled, nextTrace, availableLength)
                            nextTrace = nextTrace + availableLength
                            rep++
                        }
                        // Repeated blocks are skipped whether they were copied or dropped, so the
                        // walk resumes after the block.
                        last = availableLength - 1 + i
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                unrolled[nextTrace] = stackTrace[i]
                nextTrace++
                rep = 1
            }
            seenElements.put(trace, i)
            i = last + 1
        }
        val trimmedUnrolled: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(nextTrace)
        System.arraycopy(unrolled, 0, trimmedUnrolled, 0, nextTrace)
        // If nothing was dropped, the original array is returned rather than the copy.
        return if (nextTrace < stackTrace.size) trimmedUnrolled else stackTrace
    }

    override fun fileNameFor(imageUri: String): String {
        // The name is the decimal form of the URI's String.hashCode, so it can start with a minus
        // sign, and URIs with equal hash codes share a name.
        return imageUri.hashCode().toString()
    }

    /**
     * Every track-output call on this class throws UnsupportedOperationException.
     */
    override fun seekMap(seekMap: LeadActionRequestFunction) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackUnit {
        throw UnsupportedOperationException()
    }
}
