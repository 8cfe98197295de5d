/*
 * Bundles many unrelated callbacks in one class. The type code and the object in delegate, both
 * set by the chosen constructor, decide which methods can be called. Most methods cast delegate to
 * the class they need, so calling one that does not match the constructor used throws
 * ClassCastException. Several constructors build the delegate themselves: an accessibility
 * provider or content info picked by API level, a cached thread pool, a settings cache file, a
 * content provider client, a pool deque or a route set. The methods read big-endian integers from
 * a stream, convert traces to protos recursively, fetch and cache remote settings, split
 * permissions into normal and special sets, drive an attachment picker and toggle bookmarks.
 */
package app.core

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.b0_2
import androidx.core.view.ViewCompat as i1_2
import androidx.core.view.l0_2
import androidx.core.view.p1_2
import androidx.core.view.t2_2
import androidx.fragment.app.FragmentActivity as n0_2
import androidx.recyclerview.widget.h0_2
import androidx.work.impl.WorkDatabase
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import app.accessibility.NodeProviderApi26
import app.accessibility.NodeProviderLegacy
import app.attachments.AttachmentPickerDialog
import app.bookmark.Bookmarkable
import app.common.AppComponent
import app.concurrent.NamedThreadFactory
import app.contentcompat.ContentInfoBase
import app.contentinfo.ContentInfoApi25
import dialogs.DialogUtils
import app.fab.ButtonSize
import app.files.StorageDirs
import app.fonts.ContentQueryWrapper
import app.graphics.EdgeInsets
import app.image.ByteReader
import app.inject.Provider
import app.io.IoUtils
import app.loader.AssetFetcherSource
import app.loader.AssetLoader
import app.loader.Fetcher
import app.loader.Loader
import app.loader.LoaderRegistry
import app.net.GetRequest
import app.net.RequestFactory
import com.bumptech.glide.load.Options
import app.perf.TraceCounter
import app.permissions.SpecialPermissions
import app.pool.PooledItem
import app.posters.PosterFragment
import app.proto.TraceProto
import app.registry.Registry
import androidx.activity.result.ActivityResult
import app.result.ActivityResultListener
import app.session.SessionInfo
import app.spi.SettingsCall
import app.text.TypefaceCallback
import app.image.ByteReader.EndOfFileException
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.N
import com.google.android.material.floatingactionbutton.O
import com.google.android.material.floatingactionbutton.h
import com.google.android.material.floatingactionbutton.n
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.b
import com.google.android.material.internal.c
import com.google.firebase.perf.metrics.Trace
import io.getstream.chat.android.models.PollConfig
import java.util.Collections
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Route as v0_2
import org.json.JSONObject

class TaggedDelegate : ActivityResultListener, ContentQueryWrapper, Provider, Fetcher, AssetFetcherSource,
    SuccessContinuation<Any?, Any?>, ButtonSize, ByteReader, TypefaceCallback, Bookmarkable, b0_2 {

    // Selects which wrapped object and which behaviour this instance serves
    @JvmField
    val type: Int

    /**
     * The wrapped object. Its runtime class must match whatever the called method casts to, and it
     * stays null after the (type, flag) constructor.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * flag is not used. Because delegate stays null, only methods that never read delegate work on
     * such an instance.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(options: Options) {
        type = 18
        delegate = options
    }

    /**
     * Codes 11, 26 and 27 get a fixed delegate. Any other code, for example 5, gets an empty
     * LinkedHashSet, the set that removeRoute casts to.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            11 -> {
                // Both accessibility provider classes receive this instance, and API 26 or higher
                // selects the newer one.
                delegate = if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderLegacy(this)
                }
            }
            26 -> delegate = Any()
            // ArrayDeque grows as needed, so an initial capacity of 0 does not limit how many
            // items release() can offer.
            27 -> delegate = ArrayDeque<Any?>(0)
            else -> delegate = LinkedHashSet<Any?>()
        }
    }

    constructor(workDatabase: WorkDatabase) {
        type = 14
        delegate = workDatabase
    }

    /**
     * Type 8 wraps a settings JSON file under the root directory. readCachedSettings reads this
     * file, and then() writes to the File held by the cache object's delegate.
     */
    constructor(storageDirs: StorageDirs) {
        type = 8
        delegate = File(storageDirs.rootDir as File, "com.crashlytics.settings.json")
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        type = 19
        // API 25 or higher selects ContentInfoApi25, and older releases use ContentInfoBase. Both
        // get the same three arguments.
        delegate = if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoApi25(contentUri, description, linkUri)
        } else {
            ContentInfoBase(contentUri, description, linkUri)
        }
    }

    constructor(threadFactory: NamedThreadFactory) {
        type = 6
        // Core size 0, an unbounded maximum and a SynchronousQueue mean each task goes straight to
        // an idle thread or starts a new one. Idle threads end after 60 seconds, so no thread
        // stays alive without work.
        delegate = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(context: Context, uri: Uri) {
        type = 3
        // acquireUnstableContentProviderClient returns null when no provider matches the URI.
        // query() and close() handle that through safe casts.
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    companion object {
        @JvmStatic
        fun buildRegistry(utils: DialogUtils): Registry {
            RequestFactory(21)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }

    /**
     * The rect is created once, on first use, and reused on later calls. Drawing is turned off
     * when the window insets equal EdgeInsets.ZERO or b is null. postInvalidateOnAnimation
     * schedules a redraw on the next frame.
     */
    override fun R(view: View, insets: t2_2): t2_2 {
        val customAppBarLayout = delegate as ScrimInsetsFrameLayout
        if (customAppBarLayout.c == null) {
            customAppBarLayout.c = Rect()
        }
        customAppBarLayout.c.set(insets.b(), insets.d(), insets.c(), insets.a())
        customAppBarLayout.c(insets)
        val windowInsetsCompat = insets.a
        customAppBarLayout.setWillNotDraw(windowInsetsCompat.j() == EdgeInsets.ZERO || customAppBarLayout.b == null)
        i1_2.postInvalidateOnAnimation(customAppBarLayout)
        return windowInsetsCompat.c()
    }

    /**
     * Reads big-endian: the first byte is the high one. Kotlin evaluates the left operand first,
     * so bytes 0x01, 0x02 give 0x0102 = 258. End of stream on either read throws.
     */
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK. Cancelled or any other result codes show no message.
        if (activityResult.resultCode == -1) {
            val listener = delegate as HomeTouchListener
            val context = listener.context
            DialogUtils.showMessage(
                context,
                null,
                String.format(context.getString(R.string.access_key_sent_success_message), listener.settings.getString(18))
            )
        }
    }

    override fun onTypefaceLoaded(typeface: Typeface) {
        val helper = delegate as com.google.android.material.internal.a_2
        if (helper.l(typeface)) {
            helper.i(false)
        }
    }

    /**
     * The safe cast makes close a no-op when delegate is null or is not a provider client.
     */
    override fun close() {
        val contentProviderClient = delegate as? ContentProviderClient
        contentProviderClient?.release()
    }

    /**
     * InputStream.read signals end of stream with -1, and that becomes EndOfFileException here.
     * Callers therefore only ever get values 0 to 255.
     */
    override fun readUInt8(): Short {
        val read = (delegate as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw EndOfFileException()
    }

    /**
     * Copies the wrapped Trace into a TraceProto, covering name, start, duration, counters,
     * subtraces, attributes and non-null sessions.
     */
    fun buildTraceProto(): TraceProto {
        val builder = TraceProto.newBuilder()
        builder.setName((delegate as Trace).n)
        builder.setStartTime((delegate as Trace).w.b)
        val trace = delegate as Trace
        builder.setDuration(trace.w.b(trace.x))
        for (value in ((delegate as Trace).o as Map<*, *>).values) {
            val counter = value as TraceCounter
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).t
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace is wrapped in a new type-10 instance and converted by this same
                // method, so nesting depth in the proto matches nesting in the trace.
                builder.addSubtrace(TaggedDelegate(subtrace, 10).buildTraceProto())
            }
        }
        val attributes = (delegate as Trace).getAttributes()
        // copyOnWrite is called before builder.instance is changed directly, so the builder never
        // mutates a message it may share. The same step precedes adding sessions.
        builder.copyOnWrite()
        TraceProto.mutableAttributes(builder.instance as TraceProto).putAll(attributes)
        val sessionTrace = delegate as Trace
        // The session list is copied while its lock is held, dropping null entries. Writers
        // therefore cannot change it mid-iteration, and the returned copy is unmodifiable.
        val list = synchronized(sessionTrace.s) {
            val sessions = ArrayList<SessionInfo>()
            for (session in sessionTrace.s as List<SessionInfo?>) {
                if (session != null) {
                    sessions.add(session)
                }
            }
            Collections.unmodifiableList(sessions)
        }
        val sessionProtos = SessionInfo.buildProtos(list)
        // A null result from buildProtos leaves the proto without sessions.
        if (sessionProtos != null) {
            val protoList = Arrays.asList(*sessionProtos)
            builder.copyOnWrite()
            TraceProto.addAllSessions(builder.instance as TraceProto, protoList)
        }
        return builder.build() as TraceProto
    }

    /**
     * Synchronized on this instance because the plain LinkedHashSet has no locking of its own.
     * Removing a route that is not present does nothing.
     */
    @Synchronized
    fun removeRoute(route: v0_2) {
        (delegate as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Type 12 targets a PosterFragment, and every other type targets a PresenterDetailsActivity.
     * The new state negates the current one, so two calls restore the original. A null
     * presenterData throws through !!.
     */
    override fun toggleBookmark() {
        if (type != 12) {
            val presenterDetailsActivity = delegate as PresenterDetailsActivity
            val presenter = presenterDetailsActivity.presenter
            presenter.toggleBookmark(!presenter.isBookmarked())
        } else {
            val posterFragment = delegate as PosterFragment
            val presenterData = posterFragment.presenterData!!
            presenterData.toggleBookmark(!posterFragment.presenterData!!.isBookmarked())
        }
    }

    override fun getHeight(): Int = (delegate as ExtendedFloatingActionButton).getMeasuredHeight()
    override fun getPaddingEnd(): Int = (delegate as ExtendedFloatingActionButton).O
    override fun getPaddingStart(): Int = (delegate as ExtendedFloatingActionButton).N
    /**
     * Subtracts the difference h() - n rounded down to an even number, then adds N and O. For
     * example, measured width 200, h() 57 and n 24 give 33 / 2 * 2 = 32, so the result is 168 + N
     * + O.
     */
    override fun getWidth(): Int {
        val extendedFab = delegate as ExtendedFloatingActionButton
        return extendedFab.getMeasuredWidth() - (extendedFab.h() - extendedFab.n) / 2 * 2 + extendedFab.N + extendedFab.O
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun isBookmarked(): Boolean = if (type != 12) {
        (delegate as PresenterDetailsActivity).presenter.isBookmarked()
    } else {
        (delegate as PosterFragment).presenterData!!.isBookmarked()
    }

    /**
     * Passes this instance as the fetcher source, which supplies createFetcher for each asset
     * path.
     */
    override fun build(registry: LoaderRegistry): Loader = AssetLoader(0, delegate as AssetManager, this)

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    override fun isEditable(): Boolean = if (type != 12) {
        false
    } else {
        false
    }

    fun notifyRangeInserted(positionStart: Int, itemCount: Int) {
        (delegate as h0_2).a_3.e(positionStart, itemCount)
    }

    /**
     * -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    override fun isRemovable(): Boolean = if (type != 12) {
        false
    } else {
        false
    }

    /**
     * A missing client and a RemoteException both return null, so callers must treat null as a
     * failed query. The fixed selection has one placeholder, which the first selection argument
     * binds.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val contentProviderClient = delegate as? ContentProviderClient ?: return null
        return try {
            contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * The config reaches the composer only when it is non-null and a poll listener is set. The
     * dialog is dismissed in every case.
     */
    fun onPollConfigSelected(config: PollConfig?) {
        val dialog = delegate as AttachmentPickerDialog
        if (config != null) {
            val pollListener = dialog.pollListener
            if (pollListener != null) {
                pollListener.composer.P.invoke(config)
            }
        }
        dialog.dismiss()
    }

    fun notifyRangeRemoved(positionStart: Int, itemCount: Int) {
        (delegate as h0_2).a_3.f(positionStart, itemCount)
    }

    override fun createFetcher(manager: AssetManager, filePath: String): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.k_2(manager, filePath, 1)

    /**
     * Negative counts skip nothing. InputStream.skip may return 0 before the stream ends, so one
     * read() then checks for the end: -1 stops the loop, and otherwise that byte counts as
     * skipped. The result is the number of bytes actually skipped; asking for 10 with 4 left
     * returns 4.
     */
    override fun skip(j: Long): Long {
        if (j < 0) {
            return 0L
        }
        var remaining = j
        while (remaining > 0) {
            val skipped = (delegate as InputStream).skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if ((delegate as InputStream).read() == -1) {
                break
            }
            remaining--
        }
        return j - remaining
    }

    /**
     * Stores the selection and enables binding.e only when something is selected. It then walks
     * the children of binding.f: unchecked CheckedTextViews are enabled only while the selection
     * is empty, and checked ones keep their current state.
     */
    fun onAttachmentsChanged(attachments: List<Any?>) {
        val dialog = delegate as AttachmentPickerDialog
        dialog.selectedAttachments = attachments
        val empty = attachments.isEmpty()
        val binding = dialog.binding!!
        (binding.e as ImageButton).isEnabled = !empty
        val containerBinding = dialog.binding!!
        val container = containerBinding.f as LinearLayout
        val iterator = p1_2(container, 0).iterator()
        while (true) {
            val children = iterator as l0_2
            // The loop ends only when the child iterator is exhausted, and that is the only way
            // out of this method.
            if (!children.hasNext()) {
                return
            }
            val view = children.next() as View
            if (view is CheckedTextView) {
                if (!view.isChecked) {
                    view.isEnabled = empty
                }
            }
        }
    }

    /**
     * Fetches settings over HTTP. Only when a JSON body is parsed does it add expires_at, write
     * the cache file, store the instance id, set the current settings and complete the pending
     * task source. An IOException is logged and treated as no response, and a normal return always
     * gives a task already completed with null.
     */
    override fun then(o: Any?): Task<Any?> {
        val controller = delegate as com.google.firebase.crashlytics.internal.settings.a_2
        val call = controller.f
        val request = controller.b
        val url = call.url
        var writer: FileWriter? = null
        var json: JSONObject?
        try {
            val params = SettingsCall.buildQueryParams(request)
            val getRequest = GetRequest(url, params)
            val headers = getRequest.headers as HashMap<String, String>
            headers.put("User-Agent", "Crashlytics Android SDK/18.4.1")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
            SettingsCall.applyHeaders(getRequest, request)
            val requestMessage = "Requesting settings from $url"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $params"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            json = call.parseResponse(getRequest.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            json = null
        }
        if (json != null) {
            val settings = controller.c.F(json)
            val expiresAt = settings.expiresAt
            val cache = controller.e
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            // A cache write failure is logged and swallowed, and the settings are still applied
            // below. finally closes whatever writer was opened.
            try {
                json.put("expires_at", expiresAt)
                val cacheFile = cache.delegate as File
                writer = FileWriter(cacheFile)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            com.google.firebase.crashlytics.internal.settings.a_2.d("Loaded settings: ", json)
            val instanceId = request.instanceId
            val editor: SharedPreferences.Editor =
                controller.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            controller.h.set(settings)
            (controller.i.get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Hands the listener the selection last stored by onAttachmentsChanged, if a listener is set,
     * then dismisses in every case.
     */
    fun confirmSelection() {
        val dialog = delegate as AttachmentPickerDialog
        val attachmentListener = dialog.attachmentListener
        attachmentListener?.onAttachmentsSelected(dialog.selectedAttachments)
        dialog.dismiss()
    }

    fun performAction(virtualViewId: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * Splits permissions by membership in SpecialPermissions.all. LinkedHashSet keeps request
     * order and drops duplicates.
     */
    fun buildPermissionRequest(permissions: List<String>): com.permissionx.guolindev.request.c_2 {
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // A null delegate throws NullPointerException through !!, and any other class throws
        // ClassCastException.
        val activity = (delegate as n0_2?)!!
        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
        for (permission in permissions) {
            if (SpecialPermissions.all.contains(permission)) {
                specialPermissions.add(permission)
                continue
            }
            normalPermissions.add(permission)
        }
        // Background location moves to normal on API 29, or on API 30 when the app targets below
        // 30, because && binds tighter than ||. For example, API 30 with target 29 moves it, and
        // API 30 with target 30 keeps it special.
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") &&
            (sdkInt == 29 || sdkInt == 30 && targetSdkVersion < 30)
        ) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }
        // Notifications move to the normal set only when both the device and the target are at API
        // 33 or higher.
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= 33 && targetSdkVersion >= 33) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS")
            normalPermissions.add("android.permission.POST_NOTIFICATIONS")
        }
        // All remaining sets start empty, so no set on the returned request is null.
        val request = com.permissionx.guolindev.request.c_2()
        request.b = -1
        request.e = LinkedHashSet<String>()
        request.f = LinkedHashSet<String>()
        request.g = LinkedHashSet<String>()
        request.h = LinkedHashSet<String>()
        request.i = LinkedHashSet<String>()
        request.j = LinkedHashSet<String>()
        request.k = LinkedHashSet<String>()
        request.a = activity
        request.c = normalPermissions
        request.d = specialPermissions
        return request
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON, and each failure is
     * logged. finally also runs on the missing-file path, where the stream is still null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val cacheFile = delegate as File
            if (!cacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(cacheFile)
            return JSONObject(IoUtils.streamToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Clears key and value before pooling so the pool does not keep them reachable. Offering the
     * same item twice puts it in the deque twice.
     */
    @Synchronized
    fun release(item: PooledItem) {
        item.key = null
        item.value = null
        (delegate as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * Calls the wrapped provider and turns a null result into a NullPointerException, so callers
     * never receive null.
     */
    override fun get(): Any {
        val component = (delegate as Provider).get() as AppComponent?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return component
    }
}
