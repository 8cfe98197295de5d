/*
 * Packs many unrelated small jobs into one Runnable: the integer b picks the job inside run(), and
 * the slots e and c carry that job's inputs, cast to whatever types the chosen branch expects. The
 * jobs include finishing a sign-in, handling a scanned task code, routing an image task to an
 * executor, draining a batch of queued tasks, activity recreation steps, conference and favorites
 * sync, barcode camera preview setup, and starting and finishing WorkRunner work. A caller must
 * pair b with e and c of the types that branch casts to; a mismatch throws ClassCastException only
 * when run() executes. Only branch 11 writes e, replacing it with each next task it pulls.
 */
package androidx.work

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.ContextCompat

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideDownloader
import com.velnevio.mydefaultpname.account.LoginMessage
import com.velnevio.mydefaultpname.account.LoginResult
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.container.ContainerLauncher
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData
import com.velnevio.mydefaultpname.favorites.FavoriteData
import com.velnevio.mydefaultpname.feed.FeedMenuStyle
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.login.LoginService
import com.velnevio.mydefaultpname.presentations.PresentationFavoritesCallback
import com.velnevio.mydefaultpname.presentations.ParamMap as QueryFilter
import com.velnevio.mydefaultpname.qrcodes.QrCodeEvent as ScannedCode
import com.velnevio.mydefaultpname.service.ConferenceSyncer
import com.velnevio.mydefaultpname.service.SyncThread
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme

import java.io.File
import java.lang.reflect.Method
import java.sql.SQLException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.c1

import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView

import app.booth.list.EvaluationClickListener
import app.booth.list.ExhibitorMapFragment
import bus.SubscriberBus
import cameras.CameraHandle
import crash.ReportingCore
import database.DatabaseHelper
import app.sync.queue.OrmDataStore
import app.toast.ChannelAction
import dialogutil.DialogUtils
import app.support.AppHelpers
import eventsync.EventInfoScheduler
import app.config.ConfigSync
import app.config.FavoritesCallback
import app.config.ProviderRegistry
import app.futures.CancelledMarker as CancelledState
import handlers.CameraOpenTask
import janusload.LoadResult
import limited.BoundedDispatcher
import logging.DebugLogger
import kotlinx.coroutines.android.HandlerDispatcher as MainHandlerDispatcher
import me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler as ScanResultHandler
import app.common.CallbackDispatcher
import readiness.AppReadiness
import recreate.RecreateLifecycleCallbacks as RecreationCallbacks
import recreation.RecreationHelper
import scanner.AutoFocusListener
import scanner.CameraOpener
import scanner.ScannerPreview
import signin.SignInController
import signin.SignInRunnable
import slides.SlideDownloadCallback
import text.StringUtils
import app.work.WorkRunner

/**
 * Runnable that performs one of several small tasks, chosen by [b], on the objects [e] and [c].
 */
@Suppress("UNCHECKED_CAST")
class l_2(
    @JvmField val b: Int,
    @JvmField var e: Any?,
    @JvmField val c: Any?,
) : Runnable {

    /**
     * Reorders its arguments: kind becomes b, payload becomes e and target becomes c; marker is
     * not stored.
     */
    constructor(target: Any?, kind: Int, payload: Any?, marker: Boolean) : this(kind, payload, target)

    /**
     * Fixes the kind at 9, so run() takes one pending item from a new CallbackDispatcher in e and
     * delivers it to the bus in c.
     */
    constructor(bus: SubscriberBus) : this(9, CallbackDispatcher(), bus)

    /**
     * Runs for kind 28 with a SignInController in c and a LoginResult in e; it stores the account,
     * marks the app as logged in and persists that, records a my-apps entry, shows a progress
     * dialog, and finally schedules the event-info download.
     */
    private fun completeLogin() {
        val controller = c as SignInController
        controller.hideProgress()
        EventScribeApplication.setAccount((e as LoginResult).account)
        val app: AppInfo = controller.getAppInfo()
        app.setLoggedIn(true)

        // Receives the event and client ids of the app just marked as logged in.
        com.twitter.sdk.android.tweetui.l_2.C(app.eventID, app.clientID)
        try {
            // The logged-in flag is only in memory until this update succeeds; on SQLException a
            // SignInRunnable of kind 0 is posted to the UI thread and the steps below still run.
            controller.getDatabaseHelper().getDaoFor(AppInfo::class.java).update(app)
        } catch (ex: SQLException) {
            controller.activity.runOnUiThread(SignInRunnable(controller, 0))
        }

        val activity: Activity = controller.activity
        DatabaseHelper.getHelper(EventScribeApplication.appContext)
        val myAppsDao = DatabaseHelper.getHelper(activity)
            .getDaoFor(JanusMyAppsData::class.java)
        // Looks up the app record whose appEventID equals the current app's event id; k returns
        // null when nothing matches.
        val appsStore = OrmDataStore(controller.activity as Context, 26)
        val filter = QueryFilter()
        filter.add("appEventID", app.eventID)
        val janusApp = appsStore.k(filter) as JanusAppData?
        val myAppsData = JanusMyAppsData()

        // The my-apps row is written only when a matching app record exists; a failed insert is
        // ignored and does not stop the sign-in.
        if (janusApp != null) {
            myAppsData.setJanusEventId(janusApp.eventId)
            // The time is stored as a decimal string of epoch milliseconds, for example
            // "1700000000000".
            myAppsData.lastUpdatedTime = "" + System.currentTimeMillis()

            try {
                myAppsDao.create(myAppsData)
            } catch (ignore: SQLException) {
            }
        }

        val message = controller.activity.getString(R.string.downloading_event_data)

        // Reuses an existing dialog rather than stacking a second one; a new dialog is made
        // non-cancelable so it stays up while the event data downloads.
        if (controller.progressDialog == null) {
            controller.progressDialog = ProgressDialogFragment.newInstance(message)
            controller.progressDialog
                .show((controller.activity as BaseActivity).supportFragmentManager, "dialog")
            controller.progressDialog.isCancelable = false
        }

        // Runs last, after the account, database rows and dialog are in place, and uses the event
        // id of the controller's current conference.
        EventInfoScheduler.scheduleEventInfoWork(
            controller.activity,
            controller.getConference().eventId
        )
    }

    override fun run() {
        when (b) {
            28 -> completeLogin()
            // Resumes the coroutine continuation in e with the value that c.get() returns, passing
            // on failure instead of throwing.
            0 -> {
                val instance = e as kotlinx.coroutines.k_2<Any?>
                try {
                    instance.resumeWith(
                        Result.success(
                            (c as androidx.work.impl.utils.futures.b_2).get()
                        )
                    )
                } catch (t: Throwable) {
                    // Unwraps one level, so an ExecutionException wrapping an IOException resumes
                    // the continuation with the IOException; a throwable with no cause is used as
                    // is.
                    var cause = t.cause
                    cause = cause ?: t

                    // A cancellation is handed to m rather than resumed as a failure, so the
                    // continuation sees a cancel instead of an ordinary error.
                    if (t is CancellationException) {
                        instance.m(cause)
                    } else {
                        instance.resumeWith(Result.failure(cause))
                    }
                }
            }
            // Every path through this branch ends in the catch: the cast either succeeds and the
            // IllegalStateException follows, or it fails with ClassCastException, and either
            // exception is passed to k of c.
            1 -> {
                try {
                    e as Worker
                    throw IllegalStateException(
                        "Expedited WorkRequests require a Worker to provide an implementation for \n" +
                            " `getForegroundInfo()`",
                    )
                } catch (exception: Throwable) {
                    (c as androidx.work.impl.utils.futures.b_2).k(
                        exception,
                    )
                }
            }
            // Handles a scanned task code: c is the activity and e holds the code, and the outcome
            // is one of three messages, a cooldown toast, or opening the task.
            2 -> {
                val activity = c as BaseActivity
                val taskStore = OrmDataStore(activity as Context, 27)
                val scannedCode = e as ScannedCode
                // A found task counts only if its appEventID matches the activity's app; a task
                // from another event takes the same path as a missing one.
                val task: TaskData? = taskStore.findTask(scannedCode.code, activity.conference.eventId)
                var message = ""
                if (task != null && task.appEventID == activity.appInfo.appEventID) {
                    // An achievement whose status StringUtils treats as true shows entry 17 of the
                    // "@@@"-separated tasks text.
                    if (task.achievement != null && StringUtils.isTrue(
                            task.achievement.status
                        )
                    ) {
                        activity.appInfo = EventScribeApplication.getAppInfo()
                        // The tasks text is reloaded from the application first; for example
                        // "a@@@b" splits into ["a","b"], so asking for entry 17 throws and leaves
                        // the message empty.
                        val tasksText = activity.appInfo.tasksText.split("@@@".toRegex()).toTypedArray()
                        try {
                            message = tasksText[17].trim()
                        } catch (ex: Exception) {
                            // a missing entry leaves the message empty
                        }
                        ChannelAction.showMessage(activity, message)
                    } else if (task.failedTime != null && StringUtils.hasText(task.timer)
                            && (SystemClock.elapsedRealtime() - java.lang.Long.valueOf(
                                task.failedTime
                            )) / 1000L < java.lang.Long.valueOf(task.timer)
                    ) {
                        Toast.makeText(
                            activity, task.getWrongAnswerErrorString(activity.appInfo, activity.applicationContext),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Marks the task as scanned and saves it through D before opening
                        // TaskDisplayActivity, so the saved flag is set even if the activity never
                        // starts.
                        task.scanned = "1"
                        taskStore.D(task)
                        val intent = Intent(activity, TaskDisplayActivity::class.java)
                        intent.putExtra("taskExtra", task)
                        activity.startActivity(intent)
                    }
                } else {
                    // Unknown codes and codes for another event show entry 18 of the tasks text,
                    // or an empty message when that entry is missing.
                    activity.appInfo = EventScribeApplication.getAppInfo()
                    val tasksText = activity.appInfo.tasksText.split("@@@".toRegex()).toTypedArray()
                    try {
                        message = tasksText[18].trim()
                    } catch (ex: Exception) {
                        // a missing entry leaves the message empty
                    }
                    ChannelAction.showMessage(activity, message)
                }
            }
            3 -> {
                // Downloads the asset's url to the absolute path of the file in c.
                AppHelpers.downloadFile(
                    (e as DocumentAssetData).url, (c as File)
                        .absolutePath,
                )
            }
            4 -> {
                // Hides the loading state before launching the container with true, then closes
                // the loader activity so it does not stay on the back stack.
                val janus = c as JanusLoadActivity
                janus.hideLoading()
                (e as ContainerLauncher).launch(janus, true)
                janus.finish()
            }
            5 -> {
                val activity = c as JanusLoadActivity
                activity.hideLoading()
                // Passes the loaded data on only after the loading indicator is hidden.
                activity.handleLoadResult((e as LoadResult).data)
            }
            6 -> {
                val activity = c as JanusQrScannerActivity

                // A logged-in user goes straight to the container, launched with false; anyone
                // else gets a foreground LoginService carrying the ids held in the activity's
                // static fields.
                if (activity.loggedIn) {
                    // The dialog may be null or already hidden, so it is dismissed only while it
                    // is showing.
                    val dialog: Dialog? = activity.progressDialog
                    if (dialog != null && dialog.isShowing) {
                        activity.progressDialog.dismiss()
                    }
                    (e as ContainerLauncher).launch(activity, false)
                    activity.finish()
                } else {
                    ProfileUtils.createIntentWithExtra(
                        activity
                            .applicationContext,
                        LoginService::class.java,
                        "accountIdExtra",
                        JanusQrScannerActivity.accountId,
                    )
                        .also {
                            it.putExtra("eventIdExtra", JanusQrScannerActivity.eventId)
                            it.putExtra("clientIdExtra", JanusQrScannerActivity.clientId)
                            it.putExtra("showPosterIdExtra", activity.showPosterId)

                            // Started as a foreground service with the account, event, client and
                            // poster ids it needs.
                            ContextCompat.startForegroundService(activity, it)
                        }
                }
            }
            // Sends an image task to one of two executors: b for images that need a network fetch,
            // c for images already on disk or stored locally.
            7 -> {
                val engine = c as com.bumptech.glide.g_2
                val diskCache = (engine.a as com.nostra13.universalimageloader.core.h).j
                val task = e as com.nostra13.universalimageloader.core.i_2
                val uri = task.o

                // images already on disk or stored locally go to the cached-image executor
                var cachedLocally = false
                // Example: an uri with no disk-cache file goes on to the scheme check, where
                // "file", "assets" and "drawable" uris still count as local and an http uri does
                // not.
                if (diskCache.get(uri).exists()) {
                    cachedLocally = true
                } else {
                    val scheme = Scheme.ofUri(uri)
                    if (scheme == Scheme.ASSETS || scheme == Scheme.FILE || scheme == Scheme.DRAWABLE) {
                        cachedLocally = true
                    }
                }

                val configuration = engine.a as com.nostra13.universalimageloader.core.h
                val customExecutor = configuration.d
                val processingType = configuration.h
                val threadPriority = configuration.g
                val poolSize = configuration.f

                // An executor that was shut down is rebuilt with the configured pool size,
                // priority and processing type, unless the matching flag, d for b or e for c, is
                // set; execute() on a shut-down pool would otherwise reject the task.
                if (!customExecutor && (engine.b as ThreadPoolExecutor).isShutdown) {
                    engine.b = DialogUtils.createExecutor(poolSize, threadPriority, processingType)
                }
                if (!configuration.e && (engine.c as ThreadPoolExecutor).isShutdown) {
                    engine.c = DialogUtils.createExecutor(poolSize, threadPriority, processingType)
                }

                // Local images never wait behind slow network downloads because they use the
                // separate pool in c.
                if (cachedLocally) {
                    (engine.c as ThreadPoolExecutor).execute(task)
                } else {
                    (engine.b as ThreadPoolExecutor).execute(task)
                }
            }
            8 -> {
                (e as kotlinx.coroutines.k_2<Unit>).B((c as MainHandlerDispatcher), Unit)
            }
            // Takes exactly one pending item; an empty queue throws IllegalStateException instead
            // of delivering nothing.
            9 -> {
                ((e as CallbackDispatcher).poll()
                    ?: error("No pending post available")
                ).also { target ->
                    (c as SubscriberBus).deliver(target)
                }
            }
            // Applies the style's text color to each ActionMenuItemView child of the menu;
            // children of any other type keep their color.
            10 -> {
                var i = 0
                while (true) {
                    val menuView: ViewGroup = e as ActionMenuView
                    if (i >= menuView.childCount) {
                        break
                    }
                    val child: View = menuView.getChildAt(i)

                    if (child is ActionMenuItemView) {
                        child.setTextColor((c as FeedMenuStyle).textColor)
                    }

                    i++
                }
            }
            // Drains queued tasks on one thread: it runs e, then pulls the next task from the
            // dispatcher in c into e, and stops when none is left.
            11 -> {
                var i = 0
                while (true) {
                    try {
                        (e as Runnable).run()
                    } catch (t: Throwable) {
                        // A throwing task is reported with an empty coroutine context and does not
                        // stop the loop, so later tasks still run.
                        kotlinx.coroutines.b0_2.a(t, EmptyCoroutineContext)
                    }

                    val instance = c as BoundedDispatcher
                    // Returning here ends the drain when the queue is empty; e keeps the last task
                    // that ran.
                    val block = instance.nextTask() ?: return
                    e = block

                    // i is never reset: the first 15 tasks skip the check below, and from the 16th
                    // task on it runs after every task.
                    i++

                    if (i < 16) {
                        continue
                    }

                    // after a batch of tasks, yield to the underlying dispatcher if it asks for it
                    val dispatcher: kotlinx.coroutines.y = instance.dispatcher
                    // When V agrees, this same runnable is handed back through R and the loop
                    // exits, so the remaining tasks resume later instead of holding the thread.
                    if (dispatcher.V(instance)) {
                        dispatcher.R(instance, this)
                        return
                    }
                }
            }
            // Stores the token in c on the callbacks object.
            12 -> {
                (e as RecreationCallbacks).recreatingToken = c
            }
            // Detaches the recreation callbacks from the application.
            13 -> {
                (e as Application).unregisterActivityLifecycleCallbacks(c as RecreationCallbacks)
            }
            // Stops the activity via a reflected method: the overload that takes a reason string
            // is used when present, and the older performStop is used otherwise; if both are null
            // nothing is called.
            14 -> {
                try {
                    val m: Method? = RecreationHelper.performStopWithReason

                    when {
                        m != null -> {
                            m.invoke(e, c, false, "AppCompat recreation")
                        }
                        else -> RecreationHelper.performStop?.invoke(e, c, false)
                    }
                } catch (th: RuntimeException) {
                    // only a plain stop failure raised by the framework is passed on
                    if (th.javaClass == RuntimeException::class.java && th.message?.startsWith(
                            "Unable to stop",
                        ) == true
                    ) {
                        throw th
                    }
                } catch (ignored: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", ignored)
                }
            }
            // Starts a conference sync for the id in c using the application context, so the
            // syncer does not hold on to an activity.
            15 -> {
                val context = (e as Context).applicationContext
                val loader = ConferenceSyncer(context)
                val conferenceID = c as String

                try {
                    loader.conference = Conference.getConference(conferenceID)

                    // The thread start, retry delay and beginSync happen under the syncer's lock
                    // so they are not interleaved with other callers that lock the same syncer.
                    synchronized(loader) {
                        if (!com.twitter.sdk.android.tweetui.l_2.w(loader.context as Context)) {
                            // A SyncThread of kind 0 starts only when w returns false for the
                            // syncer's context.
                            SyncThread(loader, 0).start()
                        }

                        // The retry delay is set to 3000 ms before the sync begins, so the first
                        // retry already uses it; any exception is reported and dropped.
                        loader.retryDelayMillis = 3_000
                        loader.beginSync()
                    }
                } catch (x: Exception) {
                    DebugLogger.report()
                }
            }
            16 -> {
                val context = (e as Context).applicationContext
                val sync = ConfigSync()
                val eventId = (c as Conference).eventId

                try {
                    sync.conference = Conference.getConference(eventId)

                    // Favorites are fetched only when w returns true for the context; an empty
                    // reply is fetched again up to twice, so there are at most three fetches.
                    if (com.twitter.sdk.android.tweetui.l_2.w(context)) {
                        var favoritesText = sync.fetchFavorites()!!

                        var retries = 0
                        while (retries < 2 && !StringUtils.hasText(favoritesText)) {
                            favoritesText = sync.fetchFavorites()!!
                            retries++
                        }

                        // The reply is parsed when it has text or contains the "@@@Sampleton"
                        // marker, which is stripped first; segments are separated by "&" and each
                        // splits on "-" into a registry key and a value.
                        if (StringUtils.hasText(favoritesText) || favoritesText.contains("@@@Sampleton")) {
                            favoritesText = favoritesText.replace("@@@Sampleton", "")

                            for (s in favoritesText.split("&".toRegex()).toTypedArray()) {
                                val ids = s.split("-".toRegex()).toTypedArray()
                                // Segments whose key has no registered callback are skipped.
                                val favoritesCallback = ProviderRegistry.registry[ids[0]] as FavoritesCallback?
                                if (favoritesCallback != null) {
                                    // Each found callback gets onLoadFailed for the event first,
                                    // even when the segment then loads data.
                                    favoritesCallback.onLoadFailed(
                                        sync
                                            .conference!!.eventId,
                                    )

                                    // Data is loaded only when the segment split into exactly two
                                    // parts, so a value that itself contains "-" is never loaded.
                                    if (ids.size == 2 && EventScribeApplication.getAppInfo() != null) {
                                        if (favoritesCallback is PresentationFavoritesCallback) {
                                            // A presentations callback receives the value parsed
                                            // as a JSON array of FavoriteData.
                                            val favorites = Gson().fromJson(
                                                ids[1],
                                                Array<FavoriteData>::class.java,
                                            )
                                            favoritesCallback.onFavoritesLoaded(
                                                sync
                                                    .conference!!.eventId,
                                                favorites,
                                            )
                                        } else {
                                            // Other callbacks get a comma list; for example
                                            // "7-12,15" calls onIdsLoaded(eventId, ["12","15"]) on
                                            // callback "7".
                                            favoritesCallback.onIdsLoaded(
                                                sync
                                                    .conference!!.eventId,
                                                ids[1].split(",".toRegex()).toTypedArray(),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (x: Exception) {
                    DebugLogger.report()
                }
            }
            17 -> {
                // Runs the l_2 in c inline only when the application reports that it is ready;
                // otherwise nothing happens.
                if (AppReadiness.isReady((e as EventScribeApplication))) {
                    (c as l_2).run()
                }
            }
            18 -> {
                val view = e as View

                // The behavior is read from the layout params of the view's parent, so the view
                // must sit directly inside the bottom sheet's container.
                val params = (view.parent as View).layoutParams as androidx.coordinatorlayout.widget.c_2
                val bottomSheetBehavior: BottomSheetBehavior<View> = params.a as BottomSheetBehavior<View>
                // Uses the view's measured height, so this has to run after the view has been
                // measured.
                bottomSheetBehavior.J(view.measuredHeight)
                // Clears the background of the parent of the view in c.
                val bottomSheet = (c as View).parent as View
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            }
            19 -> {
                // Finishes opening the barcode camera: e is the opened Camera or null, and c is
                // the open task that carries the camera id and the scanner view.
                val openTask = c as CameraOpenTask

                val barcodeView: BarcodeScannerView = (openTask.opener as CameraOpener).scannerView
                val openedCamera = e as Camera?
                var handle: CameraHandle? = null
                if (openedCamera != null) {
                    handle = CameraHandle(openedCamera, openTask.cameraId)
                }
                // The view's handle is set even when the camera is null, which clears it; in that
                // case no preview is built.
                barcodeView.b = handle

                if (handle != null) {
                    // Old children are removed so repeated opens do not stack previews.
                    barcodeView.removeAllViews()

                    val preview = ScannerPreview(barcodeView.context)
                    preview.previewing = true
                    preview.autoFocus = true
                    preview.surfaceCreated = false
                    preview.shouldScaleToFill = true
                    preview.aspectTolerance = 0.1f
                    // Posted by the preview's handler when autofocus must wait for the surface.
                    preview.autoFocusRunnable = androidx.media.a_2(preview, 12)
                    preview.autoFocusCallback = AutoFocusListener(preview)
                    preview.cameraHandle = handle
                    preview.scannerView = barcodeView
                    preview.autoFocusHandler = Handler()
                    preview.holder.addCallback(preview)
                    preview.holder.setType(3)
                    barcodeView.c = preview
                    // The values set just above are defaults; the scanner view's own aspect
                    // tolerance and scale-to-fill settings replace them.
                    preview.aspectTolerance = barcodeView.o
                    preview.shouldScaleToFill = barcodeView.n

                    // Without scale-to-fill, the preview is centered in a black RelativeLayout;
                    // with it, the preview fills the scanner view directly.
                    if (!preview.shouldScaleToFill) {
                        val layout = RelativeLayout(barcodeView.context)
                        layout.setGravity(Gravity.CENTER)
                        layout.setBackgroundColor(Color.BLACK)
                        layout.addView(barcodeView.c)
                        barcodeView.addView(layout)
                    } else {
                        barcodeView.addView(preview)
                    }

                    val viewFinder: ViewFinderView? = barcodeView.e
                    // The viewfinder has to be a View to be added to the layout, so any other
                    // implementation throws IllegalArgumentException.
                    if (viewFinder !is View) {
                        throw IllegalArgumentException(
                            "IViewFinder object returned by 'createViewFinderView()' should be instance of android.view.View",
                        )
                    }
                    barcodeView.addView(viewFinder)

                    barcodeView.e.b()
                    barcodeView.e.invalidate()

                    // The flash is applied only when a state was requested and the camera exists
                    // and reports a flash mode.
                    val flashState: Boolean? = barcodeView.j
                    if (flashState != null) {
                        val torchOn: Boolean = flashState
                        barcodeView.j = flashState
                        val currentHandle = barcodeView.b
                        if (currentHandle != null) {
                            val camera = currentHandle.camera as Camera?
                            if (camera != null) {
                                val parameters = camera.parameters
                                if (parameters.flashMode != null) {
                                    val supportedFlashModes = parameters.supportedFlashModes
                                    // The mode list must be non-empty and not just ["off"]; for
                                    // example ["off","torch"] passes, while ["off"] leaves the
                                    // flash alone.
                                    if (supportedFlashModes != null && supportedFlashModes.isNotEmpty() &&
                                        (supportedFlashModes.size != 1 || supportedFlashModes[0] != "off")
                                    ) {
                                        val flashParameters = (barcodeView.b.camera as Camera).parameters
                                        if (torchOn) {
                                            // New parameters are written only when the mode
                                            // actually changes, either to "torch" or to "off".
                                            if (flashParameters.flashMode != "torch") {
                                                flashParameters.flashMode = "torch"
                                                (barcodeView.b.camera as Camera).parameters = flashParameters
                                            }
                                        } else if (flashParameters.flashMode != "off") {
                                            flashParameters.flashMode = "off"
                                            (barcodeView.b.camera as Camera).parameters = flashParameters
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The autofocus request is applied only to a live, previewing preview whose
                    // current setting differs from it.
                    val autoFocusState = barcodeView.m
                    barcodeView.m = autoFocusState
                    val activePreview: ScannerPreview? = barcodeView.c
                    if (activePreview != null && activePreview.cameraHandle != null &&
                        activePreview.previewing && autoFocusState != activePreview.autoFocus
                    ) {
                        activePreview.autoFocus = autoFocusState
                        if (autoFocusState) {
                            // If the surface is not ready yet, autofocus is retried after 1000 ms
                            // via the handler instead of being requested now.
                            if (activePreview.surfaceCreated) {
                                Log.v("CameraPreview", "Starting autofocus")
                                activePreview.requestAutoFocus()
                            } else {
                                activePreview.autoFocusHandler.postDelayed(activePreview.autoFocusRunnable, 1000L)
                            }
                        } else {
                            Log.v("CameraPreview", "Cancelling autofocus")
                            (activePreview.cameraHandle.camera as Camera).cancelAutoFocus()
                        }
                    }
                }
            }
            20 -> {
                // Logs the failure's message when the payload holds a throwable with one; the
                // toast is shown in every case, including a null e.
                val failure = e as CallbackDispatcher?
                if (failure != null) {
                    val error = failure.payload as Throwable?
                    if (error != null && error.localizedMessage != null) {
                        Log.d("SLIDEDOWNLOADFAIL:", (failure.payload as Throwable).localizedMessage)
                    }
                }
                Toast.makeText((c as SlideDownloadCallback).downloader as SlideDownloader, "Presentation was unable to be downloaded. Please try again.", Toast.LENGTH_LONG).show()
            }
            21 -> {
                (e as kotlinx.coroutines.k_2<Unit>).B((c as c1), Unit)
            }

            22 -> {
                (e as kotlinx.coroutines.selects.d_2<*>).g((c as kotlinx.coroutines.selects.a_2), Unit)
            }
            23 -> {
                // Hands a decoded barcode result to the scanner's handler once.
                val scannerView = c as ZXingScannerView

                val resultHandler = scannerView.t
                // The handler is cleared before it is called, so a second result that arrives
                // afterwards finds no handler and is dropped.
                scannerView.t = null
                val preview: ScannerPreview? = scannerView.c
                // The preview is stopped before the result is handled, so the camera is not still
                // scanning meanwhile.
                preview?.stopPreview()

                if (resultHandler != null) {
                    (resultHandler as ScanResultHandler).handleResult(e as com.google.zxing.Result)
                }
            }
            24 -> {
                // Passes the loaded settings in e to the reporting core in c.
                ReportingCore.onSettingsLoaded(
                    (c as ReportingCore),
                    (e as com.google.firebase.crashlytics.internal.settings.a_2),
                )
            }
            // Highlights the clicked exhibitor's booth in the map web view; boothID 42 loads
            // "javascript:highlightBooth(42);".
            25 -> {
                (c as ExhibitorMapFragment)
                    .mapView
                    .loadUrl(
                        "javascript:highlightBooth(" + (e as EvaluationClickListener).exhibitor.boothID + ");",
                    )
            }
            26 -> {
                // Work starts only if the runner's result future has not been cancelled already.
                if ((e as WorkRunner).resultFuture.b !is CancelledState) {
                    try {
                        (c as androidx.work.impl.utils.futures.b_2).get()

                        r_2.d().a(
                            WorkRunner.TAG,
                            "Starting work for " + (e as WorkRunner).workSpec.workerClassName,
                        )

                        val instance = e as WorkRunner
                        // The worker's startWork() future is set as the runner's result; any
                        // throwable from starting fails it instead.
                        instance.resultFuture.l(instance.worker.startWork())
                    } catch (throwable: Throwable) {
                        (e as WorkRunner).resultFuture.k(throwable)
                    }
                }
            }
            // Collects the worker's outcome for the id in e and always ends with finishWork,
            // whatever happened.
            27 -> {
                val workSpecId = e as String
                val instance = c as WorkRunner

                try {
                    try {
                        val result = instance.resultFuture.get() as p_2?

                        if (result == null) {
                            // A null result is logged and returned early; result is not assigned,
                            // but the finally block still calls finishWork.
                            r_2.d().b(
                                WorkRunner.TAG,
                                instance.workSpec.workerClassName +
                                    " returned a null result. Treating it as a failure.",
                            )

                            return
                        }

                        r_2.d().a(
                            WorkRunner.TAG,
                            instance.workSpec.workerClassName + " returned a " + result + ".",
                        )

                        // Only a non-null result is stored, after it has been logged.
                        instance.result = result
                    } catch (ex: CancellationException) {
                        // A cancellation is logged at info level only and is not treated as a
                        // failure.
                        val logger = r_2.d()
                        // The cancellation is logged only when this level check passes.
                        if (logger.a <= Log.INFO) {
                            Log.i(WorkRunner.TAG, "$workSpecId was cancelled", ex)
                        }
                    } catch (ex: InterruptedException) {
                        // Interruption and execution failures are logged with the same message and
                        // exception; the result stays unset.
                        r_2.d().c(
                            WorkRunner.TAG,
                            workSpecId + " failed because it threw an exception/error",
                            ex,
                        )
                    } catch (ex: ExecutionException) {
                        r_2.d().c(
                            WorkRunner.TAG,
                            workSpecId + " failed because it threw an exception/error",
                            ex,
                        )
                    }
                } finally {
                    // Runs on every exit path, including the early null return and any caught
                    // exception.
                    instance.finishWork()
                }
            }
            else -> {
                // Default for kinds not matched above: e must be a LoginMessage and c a
                // SignInController.
                val app = c as SignInController
                app.hideProgress()
                val message = e as LoginMessage
                // After showing the message in a dialog, the action button's click listener is
                // restored so the user can try again.
                DialogUtils.showDialog(app.activity, message.title, message.message)
                app.actionButton.setOnClickListener(app.actionClickListener)
            }
        }
    }
}
