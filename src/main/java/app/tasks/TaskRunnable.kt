/*
 * Runs one small unit of work per instance: run() picks a branch by the integer taskId and casts
 * target to the type that branch needs, so a target of the wrong type fails with
 * ClassCastException before any work is done. Most branches make one or two calls on the target.
 * Longer logic lives in the activity-recreate, reporting-count and lifecycle branches, and the
 * emoji-font load is split out into loadEmojiFonts. That function reports its outcome to a
 * callback held by the target, under the target's lock. The runnable's own fields are immutable,
 * so any state that changes belongs to the target or to shared helpers.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Trace

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner as s0_2
import androidx.media3.exoplayer.e0_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.work.CoroutineWorker

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.messages.MessageSearchActivity
import com.velnevio.mydefaultpname.posters.PosterSearchActivity
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.android.material.sidesheet.SideSheetBehavior
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout

import io.getstream.chat.android.ui.feature.messages.list.MessageListView
import io.getstream.chat.android.ui.feature.messages.list.c0_2
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.disposables.Disposable

import audio.ChannelAction
import app.common.StateHolder
import counters.RetryCounter
import app.dispatch4.RunnableTask
import emoji.EmojiFontRequest
import androidx.media3.common.util.HandlerWrapper as PlaybackHandler
import recreate.RecreateLifecycleCallbacks
import recreate.RecreateReflection
import requests.RequestHolder
import sheets.SheetListenerHolder
import app.sync.queue.OrmDataStore
import app.support.AppUtils
import typeface.TypefaceFactory

import java.sql.SQLException
import java.util.HashMap

/**
 * Runs one of several small tasks on [target], selected by [taskId].
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        // Any id without its own branch, including negative ids, falls to the else branch, which
        // expects a SphericalGLSurfaceView.
        when (taskId) {
            21 -> {
                // Load the emoji font and report the result to the callback.
                loadEmojiFonts()
                return
            }

            18 -> {
                val activity = target as PosterSearchActivity
                activity.showItems(activity.items)
                return
            }

            16 -> {
                val activity = target as LmsHomeActivity
                activity.hideLoading()
                return
            }

            24 -> {
                val sheetHolder = target as SheetListenerHolder
                // The posted flag is cleared unconditionally, even when neither settle path below
                // is taken.
                sheetHolder.posted = false
                val behavior: SideSheetBehavior<*> = sheetHolder.behavior as SideSheetBehavior<*>
                val sheet = behavior.o
                // When the sheet object exists and reports that it is settling, the holder's own
                // settle is called with its targetState; only otherwise is the behavior's state
                // value checked.
                if (sheet != null && sheet.isSettling()) {
                    sheetHolder.settle(sheetHolder.targetState)
                } else if (behavior.n == 2) {
                    // State 2: the sheet is settling.
                    behavior.x(sheetHolder.targetState)
                }
                return
            }

            10 -> {
                val playerControls = target as PlayerControlView
                playerControls.g()
                return
            }

            17 -> {
                val loadActivity = target as JanusLoadActivity
                loadActivity.showError(loadActivity.getString(R.string.error_connecting_to_server))
                return
            }

            9 -> {
                val timeBar = target as DefaultTimeBar
                timeBar.f(false)
                return
            }

            2 -> {
                val backCallbackHolder = target as androidx.activity.k_2
                val action = backCallbackHolder.c
                // A null action means there is nothing to run, either because it was never set or
                // because an earlier run consumed it, and the branch does nothing.
                if (action != null) {
                    action.run()
                    // Consume the action so that it won't run multiple times.
                    backCallbackHolder.c = null
                }
                return
            }

            1 -> {
                val activity = target as FragmentActivity
                activity.invalidateOptionsMenu()
                return
            }

            11 -> {
                val worker = target as CoroutineWorker
                if (worker.j.b is w4.a_2) {
                    worker.h_2.c(null)
                }
                return
            }

            23 -> {
                val picker = target as RadialPickerLayout
                // Copies the picker's step value into the selector's selectionDegrees, then
                // invalidates the selector so the new angle is drawn.
                val degreesStep: Int = picker.L
                val selector = picker.s
                selector.selectionDegrees = degreesStep
                selector.invalidate()
                return
            }

            13 -> {
                val counter = target as RetryCounter
                // All reads and writes of finished and pendingCount happen under counter.lock, so
                // concurrent runs decrement one at a time.
                synchronized(counter.lock) {
                    // A counter already marked finished is left untouched.
                    if (!counter.finished) {
                        counter.pendingCount -= 1L
                        val remaining = counter.pendingCount
                        // Example: pendingCount 1 becomes 0 and complete() is called; 0 becomes -1
                        // and fail() receives an IllegalStateException; 3 becomes 2 and nothing
                        // else happens.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                counter.fail(IllegalStateException())
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
                return
            }

            14 -> {
                val activity = target as MessageSearchActivity
                // Builds a new ConfigDataHelper from the activity's config source on every run and
                // passes 14 to refresh.
                ConfigDataHelper(activity.getConfigSource()).refresh(14)
                return
            }

            7 -> {
                val listener = target as androidx.media3.exoplayer.a_2
                val watchdog = listener.c
                if (watchdog.b) {
                    listener.a.b.a0(3, false)
                }
                return
            }

            19 -> {
                val activity = target as LoginScannerActivity
                // The progress dialog is dismissed only if it exists and is showing. The
                // orientation saved earlier is then restored before the error dialog appears.
                if (activity.progressDialog != null && activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                activity.requestedOrientation = activity.savedOrientation
                activity.showErrorDialog(
                    activity.getString(R.string.error),
                    activity.getString(R.string.error_connecting_to_server)
                )
                return
            }

            20 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 on, the platform recreate is used directly with no reflection.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the activity is relaunched through the activity thread by reflection.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        // On 26 and 27 the reflective relaunch method must have been found, while
                        // lower versions do not need it. In every case at least one of the two
                        // stop methods must exist, otherwise the plain recreate at the end runs.
                        val relaunchMethod = RecreateReflection.requestRelaunchMethod
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (RecreateReflection.stopMethod != null || RecreateReflection.alternateStopMethod != null)
                        ) {
                            try {
                                // The activity thread is read only when a token exists, and the
                                // reflective path needs both.
                                val token = RecreateReflection.tokenField.get(activity)
                                val activityThread =
                                    if (token != null) RecreateReflection.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    // The callbacks are registered, and a task carrying them and
                                    // the token is posted to the main handler, before the relaunch
                                    // or recreate call is made.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = RecreateReflection.mainHandler
                                    handler.post(androidx.work.l_2(12, callbacks, token))
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod.invoke(
                                                activityThread,
                                                token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // This is posted in finally, so the task built with the
                                        // application and callbacks is queued whether the relaunch
                                        // succeeds or throws.
                                        handler.post(androidx.work.l_2(13, application, callbacks))
                                    }
                                    // Returning here keeps the plain recreate below from running a
                                    // second time.
                                    return
                                }
                            } catch (e: Throwable) {
                                // Fall back to a plain recreate below.
                            }
                        }
                        // Reached when a reflected member is missing, when the token or thread is
                        // null, or when the reflective path threw.
                        activity.recreate()
                    }
                }
                return
            }

            6 -> {
                val holder = target as androidx.media3.exoplayer.b_2
                (holder.c as Context).unregisterReceiver(holder.e as androidx.media3.exoplayer.a_2)
                return
            }

            15 -> {
                val activity = target as LeadActionsActivity
                activity.finish()
                return
            }

            8 -> {
                val player = target as e0_2
                player.javaClass
                // A new audio session id is generated on every run.
                val sessionId = ChannelAction.getAudioManager(player.h).generateAudioSessionId()

                val listeners = player.T
                // The id is stored on the listeners object before the task carrying it is posted,
                // so the stored value is already set when the handler runs that task.
                listeners.j = sessionId
                val message = RunnableTask(13, listeners, sessionId)
                (listeners.e as PlaybackHandler).post(message)
                return
            }

            4 -> {
                androidx.activity.p_2.b(target as androidx.activity.p_2)
                return
            }

            0 -> {
                val requestHolder = target as RequestHolder
                requestHolder.update(true)
                return
            }

            22 -> {
                // A new OrmDataStore is opened on the application context for each run.
                val datastore = OrmDataStore(EventScribeApplication.instance as Context, 1)
                val data = target as ReportingData
                var dataToSave: ReportingData? = null
                // LogData entries are always inserted as new rows, while every other data type is
                // counted against an existing matching row.
                if ("LogData" == data.dataType) {
                    datastore.insert(data)
                } else {
                    // A row matches only when its event id, data id and data type all equal the
                    // incoming ones.
                    val params = HashMap<String, String>()
                    params["appEventID"] = data.appEventID
                    params["dataId"] = data.dataId
                    params["dataType"] = data.dataType

                    val list: List<ReportingData>? =
                        try {
                            val queryBuilder = datastore.dao.queryBuilder()

                            // construct and apply the where
                            datastore.applyFilters(queryBuilder, params)
                            queryBuilder.query() as List<ReportingData>
                        } catch (e: SQLException) {
                            null
                        }

                    // On the first sighting, extraData is set to "1" on the incoming object, which
                    // is then inserted.
                    if (list == null || list.size == 0) {
                        data.extraData = "1"
                        datastore.insert(data)
                    } else {
                        // Only the first matching row is updated. For example, an extraData of "4"
                        // is parsed, incremented and saved as "5".
                        dataToSave = list[0]
                        dataToSave.extraData =
                            "" + ((Integer.parseInt(dataToSave.extraData) + 1).toString() + "")
                        datastore.update(dataToSave)
                    }
                }

                return
            }

            28 -> {
                (target as Disposable).dispose()
            }

            12 -> {
                (target as MainThreadDisposable).onDispose()
            }

            5 -> {
                val tracker = target as s0_2

                // ON_PAUSE is dispatched only when tracker.c is 0, and ON_STOP only when tracker.b
                // is 0 and the e flag is true. So when both values are 0 in one run, ON_PAUSE is
                // always dispatched before ON_STOP.
                val resumed = 0 == tracker.c
                val registry = tracker.j
                if (resumed) {
                    tracker.e = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }

                if (0 == tracker.b && tracker.e) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    tracker.f = true
                }
            }

            3 -> {
                try {
                    // Only the two exceptions with these exact messages are swallowed; any other
                    // IllegalStateException or NullPointerException is rethrown.
                    androidx.activity.n_2.r(target as androidx.activity.n_2)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }

            25 -> {
                (target as c0_2).invoke()
            }

            26 -> {
                (target as c0_2).invoke()
            }

            27 -> {
                // Only checks the type of the target.
                target as MessageListView
            }

            else -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.n
                if (surface != null) {
                    // Each entry of view.b gets X(null) only when a surface exists.
                    for (holder in view.b) {
                        holder.b.X(null)
                    }
                }
                val texture = view.m
                texture?.release()
                surface?.release()
                // Both fields are nulled after release, so a second run finds nothing and does
                // nothing.
                view.m = null
                view.n = null
            }
        }
    }

    /**
     * Loads the emoji font for the EmojiFontRequest target and reports success or failure to its
     * callback. If no callback is set it returns early without fetching. A fetch error, a non-zero
     * result code, or a missing typeface or buffer all reach the catch, which calls onFailed;
     * cleanUp runs after either outcome.
     */
    private fun loadEmojiFonts() {
        val targetTyped = target as EmojiFontRequest

        synchronized(targetTyped.lock) {
            // The callback is read under the lock, so the check sees its value as last set under
            // that lock.
            if (targetTyped.callback === null) return
        }

        try {
            val fetcher = targetTyped.fetchFont()
            val result = fetcher.resultCode
            if (result == 2) {
                synchronized(targetTyped.lock) {
                    // Only waits for the lock; nothing else is done here.
                }
            }
            // Any result code other than 0, including 2 after the wait above, becomes an exception
            // and so leads to an onFailed call.
            if (result != 0) {
                throw java.lang.RuntimeException("fetchFonts result is not OK. ($result)")
            }

            val loaderConfig =
                try {
                    // The outer trace section closes in the outer finally and the inner one in its
                    // own finally, so the sections end in reverse order even when creation throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val typeface = TypefaceFactory.impl.createFromFontInfo(
                            targetTyped.context,
                            arrayOf(fetcher),
                            0,
                        )
                    val buffer = AppUtils.mapUriReadOnly(targetTyped.context, fetcher.uri)
                    // Both the typeface and the mapped buffer are required; if either is null the
                    // load fails.
                    if (buffer != null && typeface != null) {
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            StateHolder(typeface, androidx.work.a0_2.q(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } else {
                        throw RuntimeException("Unable to open file.")
                    }
                } finally {
                    Trace.endSection()
                }

            // The callback is read again under the lock, so a callback cleared since the first
            // check is not called.
            synchronized(targetTyped.lock) {
                // Notify the callback, if still set.
                targetTyped.callback?.onLoaded(loaderConfig)
            }
            targetTyped.cleanUp()
        } catch (e: Throwable) {
            // Failures are reported under the same lock and, like success, end with cleanUp.
            synchronized(targetTyped.lock) {
                targetTyped.callback?.onFailed(e)
            }
            targetTyped.cleanUp()
        }
    }
}
