/*
 * Routes calls from many unrelated callback interfaces (menus, window insets, image loading,
 * polls, logging, breadcrumbs, bookmarks, reactive subscriptions and thread message state) through
 * one object that casts its `target` to whatever type each call needs. Each constructor fixes a
 * `kind` and stores its argument, or an object it builds, as `target`. Callers must pair a
 * constructor with the interface they then invoke, because every method casts `target` without
 * checking and throws ClassCastException on a mismatch. `kind` only steers the image-loading
 * callbacks; `target` is the only other state and can be replaced later by `register`. The
 * companion object holds the timestamp helpers used when merging thread messages and the JSON
 * builder used for breadcrumb events.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.concurrent.futures.FailureValue
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.work.DispatchRunnable
import rx.exceptions.Exceptions as FatalErrors

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import app.sync.SyncService as BookmarkRepository
import bookmarks.BookmarkListener
import app.booth.ui.BoothSyncer as BookmarkSyncTask
import boothevents.BoothUpdated
import breadcrumbs.BreadcrumbSource
import bus.EventBus
import androidx.core.content.ContextCompat as ContextDirs
import concurrent.BaseFuture
import conferenceevents.ConferenceReset
import com.velnevio.mydefaultpname.base.BaseActivity as ConferenceHolder
import crashlytics.BreadcrumbLogger
import crashlytics.LogMessageTask
import crashlytics.TaskAwait
import crashlytics.UncaughtExceptionTask
import dates.Dates
import com.nostra13.universalimageloader.core.assist.FailReason as LoadFailure
import format.Strings
import futures.SettableResult
import images.ImageCache
import imageload.ImageLoadListener
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware as ImageViewHolder
import layout.TransientBar
import legacy.BaseImpl
import io.getstream.log.IsLoggableValidator as LogFilter
import logging.Logger
import menus.ToolbarBar
import menus.WindowDelegate
import messagechecks.MessageChecks
import messaging.MessageAction
import operators.EmitterState
import operators.OperatorSubscribe
import platform.NougatImpl
import plugins.ErrorHooks
import app.plugins.HookRegistry as Plugins
import polls.PollPickerHost
import rx.Observable.OnSubscribe
import rx.Observable.Operator
import rx.Producer
import rx.Subscriber
import rx.Subscription
import refresh.RefreshAction
import refresh.RefreshScheduler
import app.sync.queue.OrmDataStore as RequestQueue
import rx.observers.SafeSubscriber
import state.StateFlags
import subscriptions.Subscriptions
import text.StringUtils as BooleanStrings

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.MapTraverseActivity
import com.velnevio.mydefaultpname.SlideDownloader
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.news.NewsSearchActivity
import com.velnevio.mydefaultpname.news.NewsTraverseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.canhub.cropper.CropImageView
import com.google.firebase.crashlytics.internal.common.a_2 as CrashlyticsController
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.nostra13.universalimageloader.core.assist.FailReason.FailType
import com.twitter.sdk.android.tweetui.AppStatus

import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.offline.repository.domain.message.internal.MutableMessageState
import io.getstream.chat.android.state.plugin.state.channel.thread.internal.ThreadMutableState
import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.PollCreationListener
import io.getstream.chat.android.ui.feature.messages.list.MessageListView
import io.getstream.log.Priority

import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

import rx.exceptions.OnErrorFailedException

/**
 * `target` is the object every callback casts and acts on; it may be null for some kinds, and it
 * is a var because the Int constructor and `register` reassign it. `kind` never changes and is
 * read only by the onLoading* callbacks.
 */
class TaggedDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : MenuPresenter.Callback, MenuBuilder.Callback, BookmarkListener, RefreshAction, StateFlags, LogFilter,
    PollCreationListener, ImageLoadListener, OnApplyWindowInsetsListener, AnalyticsEventReceiver,
    BreadcrumbSource, Producer {

    /**
     * The first CropImageView is ignored; only the second becomes `target`, with kind 13.
     */
    constructor(view: CropImageView, cropImageView: CropImageView) : this(cropImageView, 13)

    /**
     * The level stored here is read back as the threshold in `isLoggable`.
     */
    constructor(logLevel: ChatLogLevel) : this(logLevel, 14)

    constructor(mutableState: ThreadMutableState) : this(mutableState, 2)

    constructor(mutableState: MutableMessageState) : this(mutableState, 8)

    /**
     * Opens the "com.google.android.gms.appid" preferences in private mode (0) as `target`, with
     * kind 29, and then checks for a marker file in the no-backup directory. Files there are
     * excluded from backup, so a missing marker together with non-empty preferences is treated as
     * restored state and cleared.
     */
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 29) {
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = ContextDirs.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // `createNewFile` returns false if the file appeared in the meantime, so only the caller
        // that actually creates the marker runs the emptiness check.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // This takes the same monitor as `clearPreferences`, which is @Synchronized on
                    // this instance.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * `target` starts as null and is then chosen by kind: 20 keeps null, 26 sets null explicitly,
     * and any other kind gets a NougatImpl on API 24 or higher, or a BaseImpl below that.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            20 -> {}
            26 -> target = null
            else -> target = if (Build.VERSION.SDK_INT >= 24) {
                NougatImpl()
            } else {
                BaseImpl()
            }
        }
    }

    /**
     * Only the UUID is kept, as `target` with kind 1; the number, byte array and UUID array are
     * discarded.
     */
    constructor(uuid: UUID, number: Int, data: ByteArray, uuids: Array<UUID>) : this(uuid, 1)

    override fun onCloseMenu(menu: MenuBuilder, isMenuOpen: Boolean) {
        (target as WindowDelegate).closePanel(menu)
    }

    private fun onRequestResult(requestId: String, imageView: View, failure: LoadFailure) {
    }

    private fun ignoreLoadingStarted(view: View, imageUri: String) {
    }

    private fun ignoreLoadingCancelled(view: View, imageUri: String) {
    }

    private fun ignoreViewLoaded(view: View, imageUri: String) {
    }

    private fun ignoreViewReset(view: View, imageUri: String) {
    }

    /**
     * Returns true whether or not the window has a callback. When a callback is present, it is
     * told that the submenu opened under feature id 108.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val windowCallback = (target as WindowDelegate).window.callback
        if (windowCallback == null) {
            return true
        }
        windowCallback.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * If the toolbar's overflow menu is showing, the change is reported as a panel close.
     * Otherwise the menu goes to onPreparePanel for feature 0, and it is reported as opened only
     * if that call returns true.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val bar = target as ToolbarBar
        val toolbar = bar.toolbar
        val callback = bar.windowCallback
        if (toolbar.isOverflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Returning false leaves the selection unconsumed so other handlers can act on it.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Copies only the bottom, left and right system-window insets into the TransientBar, then has
     * it recompute its margins. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (target as TransientBar).let {
            it.bottomInset = insets.systemWindowInsetBottom
            it.leftInset = insets.systemWindowInsetLeft
            it.rightInset = insets.systemWindowInsetRight
            it.updateMargins()
        }
        return insets
    }

    /**
     * Branches on `kind`. Kinds 17 and 18 and the default branch assert that `imageView` is
     * non-null and throw if it is null; kinds 22 and 23 use views owned by `target`.
     */
    override fun onLoadingComplete(imageUri: String, imageView: View?, loadedImage: Bitmap) {
        when (kind) {
            17 -> {
                imageView!!.background = ColorDrawable(((target as NewsSearchActivity).getColor(
                    R.color.white)))
                return
            }

            18 -> {
                // Kind 18 tags the view with an ImageViewHolder wrapping it, shows newsImage
                // (VISIBLE), hides loadingView (GONE) and invalidates the image so it redraws.
                imageView!!.tag = ImageViewHolder(imageView as ImageView)
                (target as NewsTraverseActivity).newsImage!!.visibility = 0
                (target as NewsTraverseActivity).loadingView!!.visibility = 8
                (target as NewsTraverseActivity).newsImage!!.invalidate()
                return
            }

            22 -> {
                (target as MapTraverseActivity).let {
                    it.mapImage.visibility = 0
                    it.progressView.visibility = 8
                }
                return
            }

            // Kind 23 clears the keep-screen-on request on every completion and does nothing more
            // if the download was cancelled. When downloadedCount has reached totalCount, it
            // verifies the cache; otherwise it shows this bitmap and advances the counter.
            23 -> {
                (target as SlideDownloader).let {
                    it.setTurnScreenOn(false)
                    if (!it.cancelled) {
                        if (it.downloadedCount == it.totalCount) {
                            val speakerId = it.speakerId
                            val totalSlides: Int = it.presentation.getSlidesCount(it.updatedSlides, speakerId)
                            var allSlidesCached = true
                            // Walks slide numbers from totalSlides down to 1. Each slide missing
                            // from ImageCache is requested again through downloadListener and
                            // blocks the launch. Example: with 3 slides and slide 2 missing, only
                            // slide 2 is requested again and no activity starts on this call.
                            var slideNumber = totalSlides
                            while (slideNumber > 0) {
                                val cachedFile = ImageCache.cachedFile(
                                    it.presentation.getFilenameURL(
                                        Strings.withSuffix(slideNumber, ""),
                                        it.updatedSlides, speakerId))
                                if (cachedFile == null) {
                                    val slideUrl = it.presentation.getFilenameURL(Strings.withSuffix(slideNumber, ""),
                                        it.updatedSlides, speakerId)
                                    it.imageLoader.loader.loadImage(slideUrl,
                                        it.imageOptions.build(), it.downloadListener)
                                    allSlidesCached = false
                                }
                                slideNumber--
                            }
                            // SlideShowActivity starts only once every slide is cached. It
                            // receives the presentation id, updatedSlides, the option extra copied
                            // from the downloader's own intent (default 0), the speaker id and
                            // that speaker's slide version, and then the downloader finishes.
                            if (allSlidesCached) {
                                val slideVersion = it.presentation.getSlideVersionForSpeaker(it.speakerId)
                                val intent = Intent(it, SlideShowActivity::class.java)
                                intent.putExtra(
                                    "presentationID", it.presentation.getId())
                                intent.putExtra(
                                    "updatedSlides", it.updatedSlides)
                                intent.putExtra(
                                    "optionExtra", it.getIntent().getIntExtra(
                                        "optionExtra", 0))
                                intent.putExtra(
                                    "selectedSpeakerIDExtra", it.speakerId)
                                intent.putExtra(
                                    "slideVersionExtra", slideVersion)
                                it.startActivity(intent)
                                it.finish()
                            }
                        } else {
                            it.slideImage.setImageBitmap(loadedImage)
                            // The pre-increment makes the text show the count after this slide;
                            // for example, with downloadedCount 2 and 5 slides it shows
                            // "Downloading slide 3/5". The total shown comes from getSlidesCount,
                            // not from totalCount.
                            it.progressText.setText("Downloading slide " + ++it.downloadedCount + "/"
                                    + it.presentation.getSlidesCount(it.updatedSlides, it.speakerId)
                            )
                        }
                    }
                }
                return
            }

            else -> {
                // In the default branch the view is made visible and fades in from fully
                // transparent over 500 ms with a decelerating curve.
                imageView!!.visibility = 0

                val fadeIn = AlphaAnimation(0.0f, 1.0f)
                fadeIn.duration = 500
                fadeIn.interpolator = DecelerateInterpolator()
                imageView.startAnimation(fadeIn)
            }
        }
    }

    /**
     * The nullable cast means events are silently dropped until `register` installs a logger. The
     * breadcrumb is "$A$:" followed by the event JSON, stamped with the milliseconds elapsed since
     * core.startTime, and it is written by the controller's backgroundWorker rather than on the
     * caller's thread.
     */
    override fun onEvent(name: String, params: Bundle) {
        (target as BreadcrumbLogger?)?.let {
            try {
                val event = "\$A\$:" + (toJsonEvent(name,
                    params))
                val core = it.core
                val amountOfTime = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogMessageTask(controller, amountOfTime, event)
                controller.backgroundWorker.submit(task)
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }

    /**
     * Both state flags are hard-wired to false, whatever the target.
     */
    override fun isChecked(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Dismissing sends a null config to the host's listener, whereas onCreatePoll forwards the
     * real config. Both do nothing when the host has no listener set.
     */
    override fun onDismiss() {
        val listener = (target as PollPickerHost).pollListener

        if (listener != null) {
            listener.onPollConfig(null)
        }
    }

    override fun onCreatePoll(pollConfig: PollConfig) {
        val listener = (target as PollPickerHost).pollListener
        if (listener != null) {
            listener.onPollConfig(pollConfig)
        }
    }

    /**
     * Kind 17 ignores failures, and kinds without a branch here (22 and the default) do nothing as
     * well.
     */
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: LoadFailure) {
        when (kind) {
            17 -> {}

            18 -> {
                // Only out-of-memory failures are retried, by displaying the same URI again with
                // the activity's options and listener; other failure types leave the view as it
                // is.
                if (failReason.type as FailType? == FailType.OUT_OF_MEMORY) {
                    (target as NewsTraverseActivity).let {
                        it.imageLoader.displayWithOptions(view as ImageView, imageUri,
                            it.imageOptions, it.imageListener)
                    }
                }
            }

            23 -> {
                Logger.logError("Image failed to load: $imageUri")
                (target as SlideDownloader).setTurnScreenOn(false)

                // Removing the URI from ImageCache means a later cache check treats that slide as
                // missing.
                ImageCache.remove(imageUri)

                // The `failed` flag makes the handling below run once per downloader, even if
                // several slides fail.
                if (!(target as SlideDownloader).failed) {
                    (target as SlideDownloader).failed = true
                    val networkAvailable: Boolean = AppStatus.isNetworkAvailable(
                        EventScribeApplication.instance.applicationContext)
                    val wifiOnly: Boolean = (target as SlideDownloader).getAppSettings().isWifiOnly()
                    // The outcomes are: wifi-only while not on Wi-Fi shows the download error; a
                    // network being available, or wifi-only while on Wi-Fi, posts a
                    // DispatchRunnable(this, 20, failReason, false) to the UI thread; no wifi-only
                    // setting and no network shows the error. In every case the downloader then
                    // finishes.
                    if (wifiOnly || networkAvailable) {
                        if (wifiOnly && !MessageAction.isWifiConnected((target as SlideDownloader))) {
                            (target as SlideDownloader).showDownloadError()
                        } else {
                            (target as SlideDownloader).runOnUiThread(DispatchRunnable(
                                this, 20, failReason, false))
                        }
                    } else {
                        (target as SlideDownloader).showDownloadError()
                    }
                    (target as SlideDownloader).finish()
                }
            }
        }
    }

    /**
     * Only kind 23 reacts, clearing the screen-on request that onLoadingStarted set.
     */
    override fun onLoadingCancelled(view: View?, imageUri: String?) {
        when (kind) {
            23 -> {
                (target as SlideDownloader).setTurnScreenOn(false)
            }
        }
    }

    /**
     * Kinds 18 and 22 hide the image as INVISIBLE, which keeps its layout space, and show the
     * progress view. Kind 23 turns the screen-on request on, and completion, failure or
     * cancellation clears it. The default branch hides a ProgressBar target (GONE) and does
     * nothing when `target` is null.
     */
    override fun onLoadingStarted(view: View?, imageUri: String?) {
        when (kind) {
            17 -> {}

            18 -> {
                (target as NewsTraverseActivity).let {
                    it.newsImage!!.visibility = 4
                    it.loadingView!!.visibility = 0
                }
            }

            22 -> {
                (target as MapTraverseActivity).let {
                    it.mapImage.visibility = 4
                    it.progressView.visibility = 0
                }

                return
            }

            23 -> {
                (target as SlideDownloader).setTurnScreenOn(true)

                return
            }

            else -> {
                (target as ProgressBar?)?.let {
                    it.visibility = 8
                }
            }
        }
    }

    /**
     * `target` must be a ChatLogLevel; the tag is ignored. Numeric priority levels are compared,
     * so a WARN threshold passes WARN and ERROR but rejects DEBUG. ALL accepts everything and
     * NOTHING rejects everything.
     */
    override fun isLoggable(
        level: Priority,
        tag: String
    ): Boolean {

        val threshold = target as ChatLogLevel

        return when (threshold) {
            ChatLogLevel.ALL -> true
            ChatLogLevel.DEBUG -> level.level >= Priority.DEBUG.level
            ChatLogLevel.WARN -> level.level >= Priority.WARN.level
            ChatLogLevel.ERROR -> level.level >= Priority.ERROR.level
            ChatLogLevel.NOTHING -> false
        }
    }

    override fun onRefresh(activity: FragmentActivity) {
        // Comparing with `== true` treats a null result as "not pushing". While leads are pushing,
        // only a popup is launched, with FLAG_ACTIVITY_NEW_TASK, and no refresh happens.
        if (AppStatus.isPushingLeads(activity) == true) {
            activity.startActivity(
                PopupActivity.createIntent(activity,
                    activity.getString(R.string.please_wait),
                    activity.getString(R.string.lead_pushing_alert_msg)).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } else {
            // The refresh runs in this order: reset the scheduler for the event, broadcast
            // ConferenceReset with the same event id, then start a refresh for the conference.
            RefreshScheduler.reset(
                activity.applicationContext,
                (target as ConferenceHolder).conference.eventId)

            EventBus.getDefault().post(ConferenceReset((target as ConferenceHolder).conference.eventId))

            RefreshScheduler.refresh(
                activity.applicationContext,
                (target as ConferenceHolder).conference)
        }
    }

    /**
     * Replaces whatever `target` held, so `onEvent` forwards to this logger from now on.
     */
    override fun register(handler: BreadcrumbLogger) {

        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null)
        }
    }

    override fun request(n: Long) {
        // Requests of zero or less are ignored entirely, and `drain` is not called for them.
        if (n > 0) {
            (target as EmitterState).let {
                // Add to the requested count, capping at Long.MAX_VALUE on overflow
                while (true) {
                    val cur = it.requested.get()
                    var update = cur + n
                    // Example: cur = Long.MAX_VALUE - 1 and n = 5 wraps to a negative sum, so
                    // Long.MAX_VALUE is stored instead.
                    if (update < 0) {
                        update = Long.MAX_VALUE
                    }
                    // If another thread changed `requested` between the get and the CAS, the loop
                    // rereads the value and adds again, so no request is lost. `drain` runs after
                    // each successful addition.
                    if (it.requested.compareAndSet(cur, update)) {
                        break
                    }
                }
                it.drain()
            }
        }
    }

    /**
     * Flips the string flag between "1" and "0" based on isTrue, saves the booth locally, and then
     * syncs it through a BookmarkSyncTask built from a repository, a queue created with 25 and the
     * conference account. The scheduler and EventBus subscribers are notified last. Because the
     * local save comes before the sync, the sync sends the new state.
     */
    override fun toggleBookmark() {
        (target as BoothDisplayActivity).let {
            if (BooleanStrings.isTrue(it.booth.bookmarked)) {
                it.booth.bookmarked = "0"
            } else {
                it.booth.bookmarked = "1"
            }
            it.boothDao.update(it.booth)
            BookmarkSyncTask(BookmarkRepository(
                it.applicationContext, it.getConference()),
                RequestQueue(
                    it.applicationContext, 25), it.getConference().account).sync(it.booth)

            RefreshScheduler.onBookmarksChanged(it.applicationContext, it.getConference().eventId)

            EventBus.getDefault().post(BoothUpdated(it.booth))
        }
    }

    /**
     * Reads the same string flag that toggleBookmark writes.
     */
    override fun isBookmarked(): Boolean {
        return BooleanStrings.isTrue((target as BoothDisplayActivity).booth.bookmarked)
    }

    private fun onResultReady(s: String, view: View, failure: LoadFailure) {
    }

    /**
     * Holds the same monitor as the emptiness check in the Context constructor, so a clear cannot
     * interleave with that read.
     */
    @Synchronized
    fun clearPreferences() {
        if ((target as SharedPreferences).edit().clear().commit()) {
            return
        }
    }

    /**
     * `target` must be the MessageListView; the message and action go unchanged to its action
     * handler.
     */
    fun dispatchAction(message: Message, action: MessageAction) {
        (target as MessageListView).messageActionHandler.onAction(
            message,
            action)
    }

    private fun onTaskFinished(s: String, view: View, failure: LoadFailure) {
    }

    /**
     * Holding the controller's monitor makes concurrent uncaught exceptions get handled one at a
     * time. The calling thread blocks in TaskAwait.await until the UncaughtExceptionTask, stamped
     * with the current time, completes. A timeout or any other exception is only logged and never
     * rethrown.
     */
    fun handleUncaughtException(settingsDataProvider: SettingsProvider, thread: Thread, ex: Throwable) {
        (target as CrashlyticsController).let {
            synchronized(it) {
                val message = "Handling uncaught exception \"$ex\" from thread " + thread.name
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                val timestampMillis = System.currentTimeMillis()
                val task = it.backgroundWorker.submitTask(UncaughtExceptionTask(it,
                    timestampMillis, ex, thread, settingsDataProvider))
                try {
                    TaskAwait.await(task)
                } catch (e: TimeoutException) {
                    Log.e("FirebaseCrashlytics",
                        "Cannot send reports. Timed out while fetching settings.",
                        null)
                } catch (e: Exception) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
                }
            }
        }
    }

    /**
     * The failure is stored only if the future's value is still null. If a result, failure or
     * cancellation is already present, the CAS fails and nothing changes, so `complete` runs only
     * for the caller that won the CAS.
     */
    fun setException(e: Exception?) {
        (target as SettableResult).let {
            val failure = FailureValue(e)
            if (BaseFuture.ATOMIC_HELPER.casValue(it, null, failure)) {
                BaseFuture.complete(it)
            }
        }
    }

    /**
     * A null subscriber throws IllegalArgumentException and a null `target` throws
     * IllegalStateException. `onStart` runs before any wrapping. A subscriber that is not a
     * SafeSubscriber is wrapped, and the wrapper is what gets returned.
     */
    fun subscribe(subscriber: Subscriber<Any?>?): Subscription {
        var safeSubscriber: Subscriber<Any?> = subscriber
            ?: throw IllegalArgumentException("subscriber can not be null")
        var result: Subscription = safeSubscriber
        if ((target as OnSubscribe<Any?>?) == null) {
            throw IllegalStateException("onSubscribe function can not be null.")
        }
        safeSubscriber.onStart()
        if (safeSubscriber !is SafeSubscriber<*>) {
            safeSubscriber = SafeSubscriber(safeSubscriber)
            result = safeSubscriber
        }
        try {
            val onSubscribe = target as OnSubscribe<Any?>
            // The execution hook is invoked both before and after the OnSubscribe runs.
            Plugins.instance.executionHook()
            onSubscribe.call(safeSubscriber)
            Plugins.instance.executionHook()
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            if (safeSubscriber.isUnsubscribed) {
                ErrorHooks.onError(ErrorHooks.onSubscribeError(e))
            } else {
                try {
                    safeSubscriber.onError(ErrorHooks.onSubscribeError(e))
                } catch (e2: Throwable) {
                    FatalErrors.throwIfFatal(e2)
                    val failure = OnErrorFailedException("Error occurred attempting to subscribe ["
                            + e.message + "] and then again while trying to pass to onError.", e2)
                    ErrorHooks.onSubscribeError(failure)
                    throw failure
                }
            }
            result = Subscriptions.UNSUBSCRIBED
        }
        return result
    }

    /**
     * This instance is left unchanged; the result is a new kind-9 dispatcher whose source applies
     * the operator around this one's OnSubscribe.
     */
    fun lift(operator: Operator<Any?, Any?>): TaggedDispatcher {
        return forSource(OperatorSubscribe(0, target as OnSubscribe<Any?>, operator))
    }

    fun retainSyncedMessages(messages: List<Message>) {
        (target as ThreadMutableState).let {
            // Current copies are read from messagesFlow, while the merge below reads and writes
            // mutableMessages.
            val currentMessages = (it.messagesFlow.value as Map<String, Message>)
            // Keep only messages that are not older than the stored copy
            val filter = messages.filter { message ->
                (if (message.syncStatus == SyncStatus.COMPLETED) {
                    (currentMessages[message.id]?.let {
                        // COMPLETED messages are compared on server timestamps and all others on
                        // local timestamps; ties are kept because of <=. An id with no stored copy
                        // is compared against FALLBACK_DATE. Example: a stored updatedAt of 100
                        // against an incoming COMPLETED maximum of 90 drops the incoming message.
                        maxServerTimestamp(it) } ?: Dates.FALLBACK_DATE.time) <=
                            maxServerTimestamp(message)
                } else {
                    ((currentMessages[message.id]?.let {
                            maxLocalTimestamp(it) } ?: Dates.FALLBACK_DATE.time)) <= maxLocalTimestamp(message)
                })
            }

            it.mutableMessages?.let { messageFlow ->
                val byId = filter.associateBy { message -> message.id }
                // Collects the ids of stored messages that MessageChecks marks as protected; these
                // are never overwritten. If the flow or its map is null, the set is empty.
                val keptIds = it.mutableMessages?.let { flow ->
                    (flow.value as Map<String, Message>?)?.let { stored ->
                        stored.values
                            .filter { message -> MessageChecks.isProtected(message) }
                            .mapNotNull { message -> message.id }
                            .toSet()
                    }
                } ?: emptySet()
                // In a map plus map, entries on the right replace entries with the same id.
                // Example: stored {a (protected), b} with incoming {a', b', c} yields {a, b', c}.
                messageFlow.value = (messageFlow.value as Map<String, Message>) + (byId - keptIds)
            }
        }
    }

    /**
     * Replaces by id unconditionally, skipping the timestamp and protection checks of
     * retainSyncedMessages; it does nothing when mutableMessages is null.
     */
    fun upsertThreadMessage(message: Message) {
        (target as ThreadMutableState).let {
            it.mutableMessages?.let { messageFlow ->
                messageFlow.value = (messageFlow.value as Map<String, Message>) + (message.id to message)
            }
        }
    }

    companion object {
        @JvmStatic
        fun forSource(onSubscribe: OnSubscribe<Any?>): TaggedDispatcher {
            Plugins.instance.executionHook()
            return TaggedDispatcher(onSubscribe, 9)
        }

        @JvmStatic
        fun maxLocalTimestamp(message: Message): Long = listOfNotNull(
            message.createdLocallyAt,
            message.updatedLocallyAt,
            message.deletedAt,
        ).map { it.time }.maxOrNull() ?: Dates.FALLBACK_DATE.time

        @JvmStatic
        fun maxServerTimestamp(message: Message): Long = listOfNotNull(
            message.createdAt,
            message.updatedAt,
            message.deletedAt,
        ).map { it.time }.maxOrNull() ?: Dates.FALLBACK_DATE.time

        @JvmStatic
        fun toJsonEvent(name: String?, params: Bundle?): String {
            val json = JSONObject()
            val jParams = JSONObject()
            params!!.keySet().forEach {
                jParams.put(it, params.get(it))
            }
            json.put("name", name)
            json.put("parameters", jParams)
            return json.toString()
        }
    }
}
