/*
 * Implements many Android and library callback interfaces on one object, whose behaviour depends
 * on an integer kind and an untyped target fixed at construction. Each method casts the target to
 * the type it expects, so it only works on an instance built with the matching target; a wrong
 * pairing fails with ClassCastException. The image-loading callbacks branch on kind 11, 16 and 17,
 * with a default branch, while most other methods assume a single target type. The Bundle-reading
 * helpers all go through getValueWithFallback, which lets a missing "gcm.n." key fall back to its
 * "gcm.notification." form. The companion builds targets for kind-only construction and holds
 * static key helpers.
 */
package app.dispatch3

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Metadata
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.ViewCommand
import app.analytics.EventConnector
import app.analytics.EventConnectorImpl
import app.booth.list.BoothUpdatedEvent
import app.booth.list.ExhibitorMapFragment
import app.booth.list.ExhibitorMapWebViewClient
import app.callbacks.Callback2
import app.common.CallbackDispatcher
import app.common.ObjectPool
import app.common.StateHolder
import app.config.UiConfiguration
import app.core.TaggedDelegate
import app.events.EventBus
import com.bumptech.glide.load.engine.executor.GlideExecutor as TaskExecutor
import androidx.core.os.HandlerCompat as HandlerFactory
import cache.FileCache as ImageFileCache
import app.imaging.ImageLoadListener
import imageoptions.ImageOptions
import app.listeners.Listener
import app.logging.DebugLogger
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import app.media.PeekableInput
import app.messages.ErrorMessageEvent
import androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
import app.metadata.Id3Parser
import app.nav.Navigator
import app.permissions.PermissionCallback
import app.poll.PollAttachmentHolder
import app.pools.PoolFactory
import app.presentation.Presentable
import app.inject.Provider
import androidx.core.content.res.ResourcesCompat as ResourceDrawables
import app.sheet.EdgeToEdgeCallback
import app.sheet.SheetDialog
import app.sponsors.SponsorClickListener
import app.sponsors.SponsorImageLoadListener
import app.streams.RequestProducer
import app.sync.SyncService
import app.sync.queue.OrmDataStore
import text.StringUtils
import app.views.WeakClickHolder
import app.zoom.TouchTarget
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.MapTraverseActivity
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.base.ViewTouchListener
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.news.NewsTraverseActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.nostra13.universalimageloader.core.assist.FailReason
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.d_2
import io.getstream.chat.android.ui.feature.messages.composer.content.DefaultMessageComposerFooterContent
import io.getstream.chat.android.ui.feature.messages.preview.internal.MessagePreviewView
import java.io.EOFException
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONException

/**
 * kindA is read-only, but targetA is a var and every method reads it at call time, so reassigning
 * it changes what later calls act on.
 */
class MultiDispatcher private constructor(
    val kindA: Int,
    var targetA: Any?
) : ViewCommand,
    d_2,
    Presentable,
    SponsorImageLoadListener,
    Listener,
    OnCompleteListener<Any?>,
    ImageLoadListener,
    OnApplyWindowInsetsListener,
    PermissionCallback,
    PoolFactory,
    RequestProducer,
    Continuation<Any?, Any?>,
    Callback2
{

    // Requires a Bundle target. For example, keys "google.c.a.x", "from" and "title" leave a copy
    // holding only the first two.
    fun stripNonFcmKeys(): Bundle {
        val original: Bundle = this.targetA as Bundle
        val result: Bundle = Bundle(original)
        // Iterates the original's key set and removes from the copy, so removals never disturb the
        // iteration.
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                result.remove(key)
            }
        }
        return result
    }

    // Accepts "1" or any case of "true"; a missing key gives null, which parseBoolean treats as
    // false.
    fun getBoolean(key: String) : Boolean {
        val value = this.getValueWithFallback(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    // Returns the literal value when it is non-empty. Otherwise it resolves "<key>_loc_key" to a
    // string resource and formats it with "<key>_loc_args". It returns null when there is no
    // localization key, the resource id is 0, or formatting fails.
    fun getLocalizedString(packageName: String, resources: Resources, key: String) : String? {
        val value = this.getValueWithFallback(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        } else {
            // For "gcm.n.title", this looks up "gcm.n.title_loc_key", which can also fall back to
            // "gcm.notification.title_loc_key".
            val locKey: String? = this.getValueWithFallback("${key}_loc_key")
            if (!TextUtils.isEmpty(locKey)) {
                // getIdentifier returns 0 when no string resource has that name, which the next
                // branch treats as not found.
                val id = resources.getIdentifier(locKey, "string", packageName)
                if (id == 0) {
                    Log.w("NotificationParams", "${removeGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
                } else {
                    // A JSON array such as ["3","x"] becomes the args array {"3","x"}; optString
                    // turns a JSON null into an empty string instead of failing.
                    val jsonArray : JSONArray? = this.getJsonArray("${key}_loc_args")
                    val locArgs : Array<String>? = jsonArray?.let {
                        Array(it.length()) { index ->
                            it.optString(index)
                        }
                    }
                    if (locArgs == null) {
                        return resources.getString(id)
                    } else {
                        // Too few args for the format's placeholders throws
                        // MissingFormatArgumentException; it is logged and the method falls
                        // through to return null.
                        try {
                            return resources.getString(id, *locArgs)
                        } catch (e: MissingFormatArgumentException) {
                            Log.w("NotificationParams", "Missing format argument for ${removeGcmPrefix(key)}: ${Arrays.toString(locArgs)} Default value will be used.", e)
                        }
                    }
                }
            }
            return null
        }
    }

    // Empty or missing gives null; "12" gives 12; "12a" or an out-of-range number is logged and
    // gives null.
    fun getInteger(key: String) : Int? {
        val value : String? = this.getValueWithFallback(key)
        return if (TextUtils.isEmpty(value)) {
            null
        } else {
            try {
                value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of ${removeGcmPrefix(key)}($value) into an int")
                null
            }
        }
    }

    // Malformed JSON is logged and treated like a missing key, so callers such as
    // getLocalizedString fall back to the unformatted string.
    fun getJsonArray(key: String) : JSONArray? {
        val value : String? = this.getValueWithFallback(key)
        return if (TextUtils.isEmpty(value)) {
            null
        } else {
            try {
                JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${removeGcmPrefix(key)}: $value, falling back to default")
                null
            }
        }
    }

    // Only a "gcm.n." key that is absent triggers the fallback. For example, if "gcm.n.title" is
    // missing but "gcm.notification.title" exists, the latter is read. If neither exists, the
    // original key is read and yields null.
    fun getValueWithFallback(key: String) : String? {
        val bundle: Bundle = this.targetA as Bundle
        return bundle.getString(
            if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
                val replace = if (key.startsWith("gcm.n.")) {
                    key.replace("gcm.n.", "gcm.notification.")
                } else {
                    key
                }
                if (bundle.containsKey(replace)) {
                    replace
                } else {
                    key
                }
            } else {
                key
            }
        )
    }

    // Collects the state names of the given country, headed by a "State" entry
    fun getStateNames(countryName: String) : ArrayList<String> {
        // Every country whose name matches ignoring case adds its states, so duplicate matches add
        // states twice.
        val list = ArrayList<String>()
        val params = ParamMap()
        val iterator = (this.targetA as OrmDataStore).z(params).iterator()
        while (iterator.hasNext()) {
            val country = iterator.next() as Country
            if (country.getCountryName().equals(countryName, ignoreCase = true)) {
                for (state in country.getStates()) {
                    list.add(state.getStateName())
                }
            }
        }
        // The header is inserted after the loop, so an unmatched name still returns the
        // one-element list ["State"].
        list.add(0, "State")
        return list
    }

    override fun getPriority() : Int {
        return 3
    }

    private fun ignoreViewText(view: View, text: String) {

    }

    private fun discardViewText(view: View, text: String) {

    }

    private fun skipViewText(view: View, text: String) {

    }

    private fun dropViewText(view: View, text: String) {

    }

    private fun dismissViewText(view: View, text: String) {

    }

    // Requires a LinkedHashMap target; registering the same class again replaces its provider but
    // keeps the key's original position.
    fun registerProvider(type: Class<*>, provider: Provider) {
        (targetA as LinkedHashMap<Class<*>, Provider>).put(type, provider)
    }

    // Requires the 10-byte ParsableBytes target from kind 21. It walks back-to-back ID3 tags from
    // the peek start, decodes only the first one, and skips the rest. It then leaves the peek
    // position just past all tags. It returns null when no tag is found.
    fun peekId3Metadata(input: PeekableInput, framePredicate: FramePredicate?) : Metadata? {
        val scratch = this.targetA as ParsableBytes
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Reads one 10-byte header. Running out of input before a full header ends the
                // scan without an error.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the three header bytes between the marker and the size field.
            scratch.skipBytes(3)
            // The size is synchsafe, with 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257,
            // so the tag spans 267 bytes with its header.
            val frameSize = scratch.readSynchSafeInt()
            val tagLength = frameSize + 10
            // The first tag is decoded from a fresh buffer that reuses the already-peeked 10
            // header bytes plus the frameSize body bytes.
            if (metadata == null) {
                val tagBytes = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagBytes, 0, 10)
                input.peekFully(tagBytes, 10, frameSize, false)
                metadata = Id3Parser(framePredicate).decode(tagLength, tagBytes)
            } else {
                // Later tags are only peeked past so the scan can count their length.
                input.advancePeekPosition(frameSize, false)
            }
            peekedBytes += tagLength
        }
        // Resetting and re-advancing makes the final peek position independent of the reads above.
        // For example, tags of 110 and 60 bytes leave it at 170.
        input.peekPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    // Requires a TouchTarget. Zooming in is ignored once the current scale reaches maxScale, but
    // zooming out (zoom < 1) is always applied. For example, with a max of 3 at scale 3, 1.2 is
    // dropped and 0.8 is applied.
    fun zoomAndTranslate(zoom: Float, focusX: Float, focusY: Float, transX: Float, transY: Float) {
        val touchTarget = targetA as TouchTarget
        if (touchTarget.getCurrentScale() < touchTarget.maxScale || zoom < 1) {

            // Scaling comes before translating, so the translation offset is not scaled by this
            // zoom.
            touchTarget.zoomMatrix.postScale(zoom, zoom, focusX, focusY)

            // Add difference to translation matrix.
            touchTarget.zoomMatrix.postTranslate(transX, transY)

            touchTarget.applyMatrix()
        }
    }

    // Takes the target first and the kind second, the reverse of the primary constructor's order.
    constructor(target: Any?, kind: Int) : this(kind, target)
    // Builds the target from the kind via createTarget, for example an async main-thread Handler
    // for 28 or the ID3 scratch buffer for 21.
    constructor(kind: Int) : this(kind, createTarget(kind))
    // The flag is not used and the target stays null.
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(content: DefaultMessageComposerFooterContent, checkBox: AppCompatCheckBox) : this(8, checkBox)
    constructor(configuration: UiConfiguration) : this(3, configuration)
    // Stores a copy of the Bundle, so later changes to the caller's Bundle do not reach the
    // notification helpers.
    constructor(bundle: Bundle) : this(24, Bundle(bundle))

    override fun onStoragePermissionDenied() {
        val activity: ContainerLoadActivity = this.targetA as ContainerLoadActivity
        activity.getString(R.string.storage_denied)
        DebugLogger.log()
        ContainerLoadActivity.continueLoading(activity)
    }

    override fun onPermissionGranted() {
        ContainerLoadActivity.continueLoading(this.targetA as ContainerLoadActivity)
    }

    // Kinds 11 and 16 hide the image and show the progress view while loading restarts; other
    // kinds do nothing.
    override fun onLoadingCancelled(view: View?, text: String?) {
        when (this.kindA) {
            11 -> {
                val instance: NewsTraverseActivity = this.targetA as NewsTraverseActivity
                instance.newsImage!!.setVisibility(View.INVISIBLE)
                instance.progressView!!.setVisibility(View.VISIBLE)
            }
            16 -> {
                val instance: MapTraverseActivity = this.targetA as MapTraverseActivity
                instance.mapImage.setVisibility(View.INVISIBLE)
                instance.progressView.setVisibility(View.VISIBLE)
            }
        }
    }

    // Kind 11 ignores failures. Kind 16 retries only on out-of-memory, reusing the activity's own
    // listener and options. Kind 17 shows a fallback drawable. Every other kind posts an error
    // event.
    override fun onLoadingFailed(text: String?, view: View?, importConfig: CallbackDispatcher?) {
        when (this.kindA) {
            11 -> {}
            // Requires a non-null importConfig, whose target is read as the failure type.
            16 -> {
                val failType = importConfig!!.target as FailReason.FailType?
                if (failType != null && failType == FailReason.FailType.OUT_OF_MEMORY) {
                    val imageView: ImageView = view as ImageView
                    val instance: MapTraverseActivity = this.targetA as MapTraverseActivity
                    val dispatcher: TaggedDispatcher = instance.imageListener
                    val options: ImageOptions = instance.imageOptions
                    instance.imageLoader.loadImage(imageView, text, options, dispatcher)
                }
            }
            // For kind 17, the target is a drawable resource id, shown dimmed to 0.7 alpha.
            17 -> {
                val imageView : ImageView = view as ImageView
                val id = this.targetA as Int
                val resources = imageView.getResources()
                val drawable: Drawable? = ResourceDrawables.getDrawable(resources, id, null)
                imageView.setImageDrawable(drawable)
                imageView.setAlpha(0.7f)
            }
            else -> {
                EventBus.getInstance().post(ErrorMessageEvent("Error Loading Map"))
            }
        }
    }

    companion object {
        /**
         * Strips only the "gcm.n." prefix, so "gcm.n.title" gives "title" and
         * "gcm.notification.title" stays unchanged.
         */
        @JvmStatic
        fun removeGcmPrefix(key: String) : String {
            return if(key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            } else {
                key
            }
        }

        /**
         * True only when the value is exactly the string "1" under "gcm.n.e" or its
         * "gcm.notification.e" form.
         */
        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle) : Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Inflates the mention layout without attaching it to the parent and wraps the root view
         * as a kind-7 dispatcher.
         */
        @JvmStatic
        fun inflateMentionItem(
            inflater: LayoutInflater,
            viewHolder: ViewGroup)
        : MultiDispatcher {

            val inflated: View? = inflater.inflate(
                R.layout.stream_ui_item_mention_list, viewHolder, false
            )
            // A null inflation result is reported as NullPointerException "rootView" instead of
            // failing later at the cast.
            if (inflated == null)
                throw NullPointerException("rootView")
            return MultiDispatcher(
                (inflated as MessagePreviewView),
                7
            )

        }

        /**
         * Only kinds 28 and 21 have dedicated targets; every other kind goes to the default
         * branch.
         */
        private fun createTarget(content: Int) : Any? {
            return when(content) {
                28 -> {
                    val mainLooper = Looper.getMainLooper()

                    // From API 28, HandlerCompat.createAsync builds a Handler whose messages are
                    // not held back by sync barriers.
                    if (Build.VERSION.SDK_INT >= 28) {
                        HandlerFactory.createAsync(mainLooper)
                    } else {
                        // Older APIs reach the Handler(Looper, Callback, boolean) constructor reflectively
                        try {
                            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE).newInstance(mainLooper, null, true) as Handler
                        } catch (e: InvocationTargetException) {
                            // Unwraps the exception thrown by the constructor itself, rethrowing
                            // unchecked causes as-is and wrapping checked ones.
                            val cause = e.cause
                            if (cause is RuntimeException) {
                                throw cause
                            } else if (cause is Error) {
                                throw cause
                            } else {
                                throw RuntimeException(cause)
                            }
                        } catch (e2: ReflectiveOperationException) {
                            // When the constructor is unavailable, this logs and falls back to an
                            // ordinary, non-async Handler.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e2)
                            Handler(mainLooper)
                        }
                    }
                }

                21 -> {
                    // Ten bytes is exactly one ID3 header, which peekId3Metadata reads into this
                    // buffer.
                    ParsableBytes(10)
                }

                else -> {
                    com.twitter.sdk.android.tweetui.l_2.z(10)
                }
            }
        }
    }

    // The task argument is ignored; the Callable's result becomes the continuation's result, and
    // anything it throws fails the resulting task.
    override fun then(task: Task<Any?>): Any? {
        val instance: Callable<Any?> = this.targetA as Callable<Any?>
        return instance.call()
    }

    // Adds to the outstanding request count with a compare-and-set retry loop, so concurrent
    // callers never lose an increment.
    override fun request(amount: Long) {
        val currentReference : AtomicLong = this.targetA as AtomicLong
        do {
            val currentValue = currentReference.get()
            var nextValue = currentValue + amount
            // Clamp on overflow
            if (nextValue < 0L) {
                // For example, Long.MAX_VALUE - 1 plus 5 wraps to a negative number and is pinned
                // to Long.MAX_VALUE.
                nextValue = Long.MAX_VALUE
            }
        } while (!currentReference.compareAndSet(currentValue, nextValue))
    }

    // Requires a SheetDialog. Each insets pass replaces the callback built from the previous
    // insets, so only the latest one stays registered with the behavior. The insets are returned
    // unconsumed.
    override fun onApplyWindowInsets(
        view: View,
        initialInsets: WindowInsetsCompat)
        : WindowInsetsCompat
    {
        val dialog : SheetDialog = this.targetA as SheetDialog

        // The old callback is removed first; otherwise each insets pass would leave another
        // callback behind.
        val oldInsetsListener = dialog.edgeToEdgeCallback
        if (oldInsetsListener != null) {
            dialog.behavior.o0.remove(oldInsetsListener)
        }

        val dialogContainer = dialog.container
        val newInsetsListener = EdgeToEdgeCallback(dialogContainer, initialInsets)
        dialog.edgeToEdgeCallback = newInsetsListener
        newInsetsListener.setWindow(dialog.getWindow())
        val bottomSheet = dialog.behavior
        // The contains check keeps the collection read from the behavior free of duplicates if the
        // same callback is already present.
        if (!bottomSheet.o0.contains(newInsetsListener)) {
            bottomSheet.o0.add(newInsetsListener)
        }

        return initialInsets
    }

    // Requires a BottomAppBar. Each of the bar's three boolean fields decides whether one inset
    // value is copied. Only changes to the left or right inset count as a padding change.
    override fun onApplyBottomAppBarInsets(
        view: View?,
        initialInsets: WindowInsetsCompat,
        paddingStart: SponsorClickListener?)
        : WindowInsetsCompat
    {
        val bar : BottomAppBar = this.targetA as BottomAppBar

        if (bar.s) {
            bar.bottomInset = initialInsets.a()
        }
        // A changed bottom inset alone never sets this flag, so it does not cause the follow-up
        // calls below.
        var paddingChanged = false
        if (bar.t) {
            val old = bar.leftInset
            val new = initialInsets.b()
            paddingChanged = old != new
            bar.leftInset = new
        }
        if (bar.u) {
            if (bar.rightInset != initialInsets.c()) {
                paddingChanged = true
            }
            bar.rightInset = initialInsets.c()
        }
        // Any Animator read from the bar is cancelled before the bar's two follow-up calls run.
        if (paddingChanged) {
            val objectAnimator : Animator? = bar.e
            if (objectAnimator != null) {
                objectAnimator.cancel()
            }
            bar.h()
            bar.g()
        }

        return initialInsets
    }

    override fun onViewRecycled(view: View?, text: String?) {
    }

    // Kind 11 tags the view with a WeakClickHolder and swaps progress for the image. Kind 16 also
    // resets rotation and installs a touch listener that wraps this dispatcher. Kind 17 only dims
    // the view. Any other kind reloads the exhibitor map page.
    override fun onLoadingComplete(text: String?, view: View?, result: Bitmap?) {
        when (this.kindA) {
            11 -> {
                // Requires a non-null view that is an ImageView.
                view!!.setTag(WeakClickHolder(view as ImageView))
                val instance : NewsTraverseActivity = this.targetA as NewsTraverseActivity
                instance.newsImage!!.setVisibility(View.VISIBLE)
                instance.progressView!!.setVisibility(View.GONE)
            }
            16 -> {
                val instance : MapTraverseActivity = this.targetA as MapTraverseActivity
                instance.mapImage.setVisibility(View.VISIBLE)
                instance.progressView.setVisibility(View.GONE)
                instance.mapImage.invalidate()
                instance.mapImage.setRotation(0.0f)
                instance.mapImage.setOnTouchListener(ViewTouchListener(this, 2))
            }
            17 -> {
                view!!.setAlpha(.7f)
            }
            else -> {
                // The default branch treats the target as an ExhibitorMapFragment and hands the
                // cached map image file to the new web view client.
                val fragment = this.targetA as ExhibitorMapFragment
                val file : File = ImageFileCache.getCachedFile(fragment.getEventInfo().getConfig().getExMapImage())
                val mapView = fragment.mapView

                // The cache is cleared before the asset page loads, so a stale copy of the page is
                // not shown.
                mapView.clearCache(true)
                mapView.loadUrl("file:///android_asset/exhibitor_map.html")
                mapView.setWebViewClient(ExhibitorMapWebViewClient(fragment, file))
            }
        }
    }

    // Dismissing reports a null config to the delegate; nothing happens when the holder has no
    // delegate.
    override fun onDismiss() {
        val holder: PollAttachmentHolder = this.targetA as PollAttachmentHolder
        val callback : TaggedDelegate? = holder.delegate
        if (callback != null) {
            callback.onPollConfigSelected(null)
        }
    }

    // Forwards the selected config to the holder's delegate; nothing happens when the delegate is
    // null.
    override fun b(pollConfig: PollConfig) {
        val holder: PollAttachmentHolder = this.targetA as PollAttachmentHolder
        val callback : TaggedDelegate? = holder.delegate
        if (callback != null) {
            callback.onPollConfigSelected(pollConfig)
        }
    }

    // Kind 2 swipes the view off-screen through the behavior's dismiss path. Every other kind
    // advances a pager by one page.
    override fun perform(view: View): Boolean {
        when (this.kindA) {
            2 -> {
                val instance: SwipeDismissBehavior<View> = this.targetA as SwipeDismissBehavior<View>
                if (instance.canSwipeDismissView(view)) {
                    // The value read from the behavior, combined with layout direction, picks the
                    // side. A value of 0 in RTL or 1 in LTR moves left, so a 300px view is offset
                    // by -300; any other case moves right.
                    val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    val direction : Int = instance.h
                    val towardsLeft : Boolean = (direction == 0 && isRtl) || (direction == 1 && !isRtl)
                    val offset = if (towardsLeft) {
                        -view.getWidth()
                    } else {
                        view.getWidth()
                    }
                    // The view is moved a full width and made transparent before the listener is
                    // told it was dismissed.
                    view.offsetLeftAndRight(offset)
                    view.setAlpha(0.0f)
                    val listener = instance.c
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                    return true
                }
                return false
            }

            else -> {
                // The next position comes from the view passed in, while the pager that is moved
                // comes from the StateHolder target's extra.
                val nextPos : Int = (view as ViewPager2).f + 1
                var vp : ViewPager2 = (this.targetA as StateHolder).extra as ViewPager2

                if (vp.w == true) {
                    vp.f(nextPos, true)
                }

                // Returns true even when the pager's check fails and nothing moves.
                return true
            }
        }
    }

    // Requires the factory target; each field is cast to its expected type and passed on in a
    // fixed order: four executors, then two listeners, then the pool.
    override fun create(): Any? {
        val factory = this.targetA as io.getstream.chat.android.offline.repository.domain.message.internal.n_2
        val diskExecutor = factory.b as TaskExecutor
        val jobListener = factory.h as com.bumptech.glide.load.engine.c_2
        val resourceListener = factory.j as com.bumptech.glide.load.engine.c_2
        val sourceExecutor = factory.c as TaskExecutor
        val unlimitedExecutor = factory.e as TaskExecutor
        val animationExecutor = factory.f as TaskExecutor
        val pool = factory.m as ObjectPool
        return com.bumptech.glide.load.engine.e_2(diskExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener, resourceListener, pool)
    }

    // Requires a BoothDisplayActivity with a non-null booth; the visited string is interpreted by
    // StringUtils.isTrue.
    override fun isVisited(): Boolean {
        val activity: Any? = this.targetA
        return StringUtils.isTrue((activity as BoothDisplayActivity).booth!!.getVisited())
    }

    // Flips visited between "1" and "0", saves the booth, announces the change, queues it for
    // sync, and then starts the event task.
    override fun onVisitedToggle() {
        val instance: BoothDisplayActivity = this.targetA as BoothDisplayActivity
        if (StringUtils.isTrue(instance.booth!!.getVisited()) == true) {
            instance.booth!!.setVisited("0")
        } else {
            instance.booth!!.setVisited("1")
        }
        // The booth is saved before the event is posted and before it is queued for sync.
        instance.boothDao!!.update(instance.booth!!)
        EventBus.getInstance().post(BoothUpdatedEvent(instance.booth!!))

        // The sync pieces are built from the application context, so they do not hold onto the
        // activity.
        val applicationContext: Context = instance.getApplicationContext()
        val syncService = SyncService(applicationContext, instance.getEventInfo())
        val dataStore = OrmDataStore(instance.getApplicationContext(), 25)
        val queBuilder =
            com.nostra13.universalimageloader.core.e_2(syncService, 15, dataStore, instance.getEventInfo().getAccount())
        queBuilder.n(instance.booth!!)

        Navigator.startEventTask(
            instance.getApplicationContext(),
            instance.getEventInfo().getEventId()
        )
    }

    // An exception takes precedence over cancellation. A cancelled task without an exception calls
    // continuation.m(null) instead of resuming.
    override fun onComplete(task: Task<Any?>) {
        // getResult is only read on the success path, where the task has neither failed nor been
        // cancelled.
        val exception : Exception? = task.getException()
        val continuation = this.targetA as kotlinx.coroutines.k_2<Any?>
        if (exception == null ) {
            if (task.isCanceled()) {
                continuation.m(null)
            } else {
                continuation.resumeWith(Result.success(task.getResult()))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    // Requires an EventConnectorImpl target; the bundle is passed through unchanged as the event
    // parameters.
    override fun logAnalyticsEvent(bundle: Bundle) {
        ((this.targetA as EventConnector) as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }
}
