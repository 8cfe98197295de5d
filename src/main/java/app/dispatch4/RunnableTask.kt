/*
 * Runs one small job picked by an integer code, so that many unrelated jobs can share this single
 * Runnable class. Each kind casts target and argument to the types that job needs, so callers must
 * pair the kind with matching objects, or a ClassCastException is thrown when run executes. Kinds
 * 0 to 27 each select a fixed job, and any other value falls through to the pinned-message
 * scrolling job. The jobs include resolving task completion sources, work-manager bookkeeping,
 * connectivity classification, building home message rows and forwarding playback metrics. No
 * state is kept between runs apart from what the jobs write into their targets.
 */
package app.dispatch4

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.SQLException
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.media3.exoplayer.b0_2
import androidx.media3.common.util.ConditionVariable as n1_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import access.AccessCheckedClickListener
import app.analytics.AnalyticsEventInvoker
import app.analytics.MetricsReporter
import app.async.ListenableResult
import app.audio.AudioRendererImpl
import app.audio.EventDispatchRunnable
import app.audiofocus.AudioManagerHolder
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig as AudioTrackInfo
import app.chat.PinnedMessageScroller
import app.chat.items.MessageItem
import app.common.CallbackDispatcher
import app.common.WorkGenerationalId
import app.constraints.ConstraintTracker
import app.events.ChannelAction
import app.futures.CancelledMarker
import app.home.MessageClickHandler
import app.home.MessagesWidget
import images.ImageLoader
import app.listeners.ListenerEvent
import app.notifications.ToastMessage
import app.perf.PerfPrefsCache
import app.perfmetrics.TraceMetricBuilder
import app.perfmetrics.TraceMetricData
import app.perfsession.GaugeCollector
import app.perfsession.GaugeRequest
import app.platform.DisplayInfoListener
import app.platform.NetworkStateObserver
import app.platform.PlatformInfo
import app.playback.RendererHolder
import app.receivers.NetworkChangeReceiver
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as MediaPeriodKey
import app.sync.queue.OrmDataStore
import text.StringUtils
import app.toast.ToastShower
import com.google.android.datatransport.runtime.TransportRuntime as TransportRuntimeHolder
import com.google.android.datatransport.runtime.TransportContext as TransportTarget
import app.transport.UploadTask
import dialogs.DialogUtils
import app.work.ExecutionListener
import app.work.WorkProcessor
import app.work.WorkRunner
import androidx.work.impl.StartStopToken as WorkToken
import app.work.StopWorkRunnable
import o4.e_2
import app.workutil.FutureRelay

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent as ScanEvent
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState

import io.getstream.chat.android.models.Message

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on [target] with [argument].
 */
class RunnableTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * All the work happens synchronously on whichever thread calls run; none of the kinds switches
     * threads by itself, though kinds 26 and else post a further runnable.
     */
    override fun run() {
        when (kind) {
            0 -> com.google.firebase.sessions.q_2.a(argument as Intent)
            1 -> {
                // The call's return value completes the task, and any Exception it throws fails
                // the task instead; Errors are not caught and escape run.
                val tcs = argument as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    tcs.setResult(messaging.a())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            2 -> {
                // Same pattern as kind 1: compute's value or its Exception goes to the completion
                // source, so a listener of that task always sees one outcome.
                val tcs = argument as TaskCompletionSource<Any?>
                val listener = target as DefaultMenuClickListener
                try {
                    tcs.setResult(listener.compute())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            3 -> Toast.makeText((target as ToastShower).context, argument as String?, Toast.LENGTH_SHORT).show()
            // The static pendingTask must be set before this runs, since every access uses !! and
            // throws when it is null.
            4 -> {
                val activity = target as TaskSearchActivity
                val eventData = argument as ScanEvent
                val scannedContent = eventData.scannedId
                // the scan matches when it equals the task's group, id or title
                val matches = scannedContent == TaskSearchActivity.pendingTask!!.group.trim { it <= ' ' } ||
                        scannedContent == TaskSearchActivity.pendingTask!!.id.trim { it <= ' ' } ||
                        scannedContent == TaskSearchActivity.pendingTask!!.title.trim { it <= ' ' }
                // pendingTask is cleared on both outcomes, so each scan is tried against one
                // pending task only once.
                if (matches) {
                    TaskSearchActivity.pendingTask!!.scanned = "1"
                    // The scanned flag is set to "1" before the task is stored and passed to the
                    // display activity, so both see the updated value.
                    activity.taskStore!!.D(TaskSearchActivity.pendingTask)
                    val intent = Intent(activity, TaskDisplayActivity::class.java)
                    intent.putExtra("taskExtra", TaskSearchActivity.pendingTask)
                    activity.startActivity(intent)
                    TaskSearchActivity.pendingTask = null
                } else {
                    // A failed match posts a 2500 ms toast message on the default channel instead
                    // of opening anything.
                    ChannelAction.getDefault().post(ToastMessage(2500L, activity.labels!!.p(18), "#fcfcfc", "#030303"))
                    TaskSearchActivity.pendingTask = null
                }
            }
            5 -> {
                val processor = target as WorkProcessor
                val workId = argument as WorkGenerationalId
                // The listener list is walked while holding the processor's lock, so it cannot
                // change under the loop; each listener receives the same work id with false.
                synchronized(processor.lock) {
                    for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, false)
                    }
                }
            }
            6 -> {
                val task = target as WorkRunner
                val future = argument as androidx.work.impl.utils.futures.b_2
                // Only a cancelled result future is passed on; any other value leaves the argument
                // future untouched.
                if (task.resultFuture.value is CancelledMarker) {
                    future.cancel(true)
                }
            }
            // The stop runnable is built and run at once on the current thread, not scheduled.
            7 -> StopWorkRunnable(target as e_2, argument as WorkToken, false, 3).run()
            8 -> {
                val tracer = target as PerfPrefsCache
                // The preferences are opened at most once and in private mode; with a null context
                // the field stays null, so a later run can still fill it.
                val context = argument as android.content.Context?
                if (tracer.preferences == null && context != null) {
                    tracer.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            9 -> {
                // A null result from getSystemService is stored as is, and the manager is assigned
                // before the argument is used.
                AudioManagerHolder.audioManager = (target as android.content.Context).getSystemService("audio") as AudioManager?
                (argument as n1_2).f()
            }
            10 -> {
                val uploadTask = target as UploadTask
                try {
                    // The stored context is given the highest priority before the upload is
                    // requested with attempt number 1.
                    val transport = (uploadTask.store.c as TransportTarget).withPriority(Priority.HIGHEST)
                    TransportRuntimeHolder.getInstance().uploader.upload(transport, 1)
                } catch (sqlex: SQLException) {
                    // a failed scheduling attempt is ignored; the latch is released either way
                }
                (argument as CountDownLatch).countDown()
            }
            11 -> {
                val constraints = target as Iterable<androidx.work.impl.constraints.controllers.b_2>
                val invoker = argument as ConstraintTracker
                // Every constraint receives the same current state read from the tracker; an empty
                // iterable does nothing.
                for (constraint in constraints) {
                    constraint.a(invoker.currentState)
                }
            }
            12 -> {
                val trace = target as AppStartTrace
                // The builder is built here and the result passed on together with the
                // FOREGROUND_BACKGROUND process state.
                val metric = (argument as TraceMetricBuilder).build() as TraceMetricData
                trace.c.d(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            13 -> {
                val adapter = target as io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2
                val newPosition = argument
                val oldPosition = adapter.h_2
                // The new value is stored even when unchanged; the player is touched only when it
                // differs, compared with equals, so old 2 and new 2 do nothing while old 2 and new
                // 3 trigger the calls below.
                adapter.h_2 = newPosition
                if (oldPosition != newPosition) {
                    val player = adapter.f as androidx.media3.exoplayer.u_2
                    // The argument is cast to Int only on the changed path, so an equal non-Int
                    // value never reaches this cast.
                    val position = newPosition as Int
                    val exoplayer = player.b
                    exoplayer.d0()
                    exoplayer.W(position, 1, 10)
                    exoplayer.W(position, 2, 10)
                    val deliverer = ListenerEvent(position, 2)
                    exoplayer.u.e(21, deliverer)
                }
            }
            14 -> {
                val connstat = target as NetworkStateObserver
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // The receiver is built around the observer and is registered for
                // connectivity-change broadcasts on the given context.
                val strategy = NetworkChangeReceiver(connstat, 6)
                (argument as Context).registerReceiver(strategy, filter)
            }
            15 -> {
                val strategy = target as NetworkChangeReceiver
                val connstat = strategy.owner as NetworkStateObserver
                val context = argument as Context
                // Without a connectivity manager the level is reported as 0.
                val mgr = context.getSystemService("connectivity") as ConnectivityManager?
                if (mgr == null) {
                    connstat.updateNetworkType(0)
                } else {
                    var denied = false
                    // A SecurityException while reading the active network is recorded in denied
                    // and also yields level 0.
                    val state = try {
                        mgr.activeNetworkInfo
                    } catch (ex: SecurityException) {
                        denied = true
                        null
                    }
                    // No network or a disconnected one gives 1; types 0, 4 and 5 are refined by
                    // subtype, for example type 0 with subtype 13 gives 5 and subtype 16 falls to
                    // 6; types 1, 6 and 9 give 2, 5 and 7; every other type gives 8.
                    val level = when {
                        denied -> 0
                        state == null || !state.isConnected -> 1
                        state.type == 0 || state.type == 4 || state.type == 5 -> {
                            when (state.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                // Subtype 20 maps to 9 only on SDK 29 or later, and to 0 below
                                // that.
                                20 -> if (PlatformInfo.sdkInt >= 29) 9 else 0
                                else -> 6
                            }
                        }
                        state.type == 1 -> 2
                        state.type == 6 -> 5
                        state.type == 9 -> 7
                        else -> 8
                    }
                    // On SDK 31 or later a level of 5 is not reported directly; updateNetworkType
                    // is called here only when registering the callback throws, then with 5.
                    if (PlatformInfo.sdkInt >= 31 && level == 5) {
                        try {
                            val manager = context.getSystemService("phone") as TelephonyManager
                            val callback = DisplayInfoListener(connstat)
                            // The callback is registered on the observer's executor and
                            // unregistered straight away.
                            manager.registerTelephonyCallback(connstat.executor, callback)
                            manager.unregisterTelephonyCallback(callback)
                        } catch (ex: RuntimeException) {
                            connstat.updateNetworkType(5)
                        }
                    } else {
                        connstat.updateNetworkType(level)
                    }
                }
            }
            16 -> {
                val fragment = target as MessagesWidget
                // Messages are loaded from the store using the appEventID read for the key
                // loadedEventID.
                val data = OrmDataStore(EventScribeApplication.instance as Context, 0)
                val params = ParamMap()
                params.put("appEventID", com.twitter.sdk.android.tweetui.l_2.r("loadedEventID"))
                val hmds = data.z(params)
                val list = argument as LinearLayout
                val heightPxHmds = list.context.resources.getDimension(R.dimen.home_message_row_height).toInt()
                var msgIconId = ""
                var rdpcIconId = ""
                // An iconType of 0 sets the message icon and any other type sets the second icon;
                // later entries overwrite earlier ones of the same kind.
                fragment.widget.iconCollection?.forEach {
                    if (it.iconType == 0) msgIconId = it.iconName else rdpcIconId = it.iconName
                }
                for (i in hmds.indices) {
                    val datum = hmds[i] as MessageData
                    // Rows stop once the height left is one row or less; with a list 300 px high
                    // and 100 px rows, i=0 leaves 300 and i=1 leaves 200, but i=2 leaves 100 and
                    // breaks, so two rows are added, and a list with height 0 gets none.
                    if (list.height - i * heightPxHmds <= heightPxHmds) {
                        break
                    }
                    // Each row is appended to the list; existing children are not removed, so
                    // running this twice adds the rows again.
                    val container = RelativeLayout(list.context)
                    val heightPxContainer = list.context.resources.getDimension(R.dimen.home_message_row_height).toInt()
                    container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPxContainer)
                    val icon = ImageView(list.context)
                    icon.id = R.id.messageRowIconId
                    val icUnadjWidth = list.context.resources.getDimension(R.dimen.home_message_row_height).toInt()
                    val pxTenDp = DialogUtils.dpToPx(10f)
                    // The icon is as wide as a row minus 10 dp and fills the row's height.
                    val params = RelativeLayout.LayoutParams(icUnadjWidth - pxTenDp, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    // A type that parses to 0 uses the message icon, and any other number or
                    // unparseable text uses the second icon.
                    val iconId = try {
                        if (Integer.parseInt(datum.type) == 0) msgIconId else rdpcIconId
                    } catch (ex: NumberFormatException) {
                        rdpcIconId
                    }
                    icon.adjustViewBounds = true
                    icon.layoutParams = params
                    icon.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                    // The image is requested only when the chosen icon name has text, from the
                    // configured base URL followed by that name.
                    if (StringUtils.hasText(iconId)) {
                        val dataString = fragment.config.getImageBaseUrl() + iconId
                        (fragment.imageLoader as ImageLoader).load(icon, dataString)
                    }
                    container.addView(icon)
                    val arrow = TextView(list.context)
                    val arrowParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    arrow.layoutParams = arrowParams
                    arrow.setTextColor(list.context.resources.getColor(R.color.black))
                    arrow.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, list.context.resources.getDimension(R.dimen.standard_text))
                    arrow.text = ">"
                    arrow.id = R.id.messageRowContinueableId
                    arrow.gravity = Gravity.CENTER_VERTICAL
                    container.addView(arrow)
                    val title = TextView(list.context)
                    val titleParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The title sits between the icon and the arrow through these two rules, which
                    // rely on the ids set on both views; its 10 left margin is in raw pixels.
                    titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId)
                    titleParams.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId)
                    titleParams.setMargins(10, 0, 0, 0)
                    title.layoutParams = titleParams
                    title.setTextColor(list.context.resources.getColor(R.color.black))
                    title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, list.context.resources.getDimension(R.dimen.standard_text))
                    title.text = datum.title
                    title.id = R.id.messageRowTitleId
                    title.gravity = Gravity.CENTER_VERTICAL
                    container.addView(title)
                    // The row's click is wrapped so the account's access level is checked against
                    // the widget's required level, with the widget's error message passed along.
                    val allowed = fragment.session.account.accountAccessLevel
                    val required = fragment.widget.accessLevel
                    val msg = fragment.widget.accessLevelErrMsg
                    val clickListener = MessageClickHandler(list, datum)
                    container.setOnClickListener(AccessCheckedClickListener(allowed, required, msg, clickListener))
                    container.background = DrawableLoader.getDrawable(list.resources, R.drawable.home_message_selector, null)
                    list.addView(container)
                }
            }
            17 -> {
                val relay = target as FutureRelay
                val future = argument as androidx.work.impl.utils.futures.b_2
                // A cancelled upstream cancels the argument future; otherwise the producer's
                // result completes it, and an exception from produce escapes run.
                if (relay.upstream.value is CancelledMarker) {
                    future.cancel(true)
                } else {
                    future.l(relay.producer.produce())
                }
            }
            // Kinds 18 to 22 forward one media-metrics event each to the reporter's playback
            // session, one report method per event type.
            18 -> (target as MetricsReporter).playbackSession.reportTrackChangeEvent(argument as TrackChangeEvent)
            19 -> (target as MetricsReporter).playbackSession.reportNetworkEvent(argument as NetworkEvent)
            20 -> (target as MetricsReporter).playbackSession.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            21 -> (target as MetricsReporter).playbackSession.reportPlaybackMetrics(argument as PlaybackMetrics)
            22 -> (target as MetricsReporter).playbackSession.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            // false tells the job scheduler that this job does not need to be rescheduled.
            23 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            // The session id and process state both come from the same request object.
            24 -> (target as GaugeCollector).collect((argument as GaugeRequest).sessionId, (argument as GaugeRequest).processState)
            25 -> {
                val dispatcher = target as CallbackDispatcher
                val counters = argument as androidx.media3.exoplayer.g_2
                // waits until pending counter updates are visible
                synchronized(counters) {}
                // After the sync, an event with code 1013 is sent, timed for the tracker's reading
                // period.
                val listener = dispatcher.listener as b0_2
                val collector = listener.b.H
                collector.sendEvent(
                    collector.eventTimeFor(collector.periodTracker.readingPeriod as MediaPeriodKey),
                    1013,
                    AnalyticsEventInvoker(17)
                )
            }
            26 -> {
                val config = argument as AudioTrackInfo
                // The config is handed to the renderer's event dispatcher; when that dispatcher
                // has no handler it is dropped.
                val dispatcher = ((target as RendererHolder).renderer as AudioRendererImpl).eventDispatcher
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(EventDispatchRunnable(dispatcher, config, 9))
                }
            }
            27 -> {
                val worker = target as ConstraintTrackingWorker
                val inner = argument as ListenableResult
                // Both branches run under the lock held on the worker's j field; when its m flag
                // is set, inner is not used.
                synchronized(worker.j) {
                    if (worker.m) {
                        worker.n.j(androidx.work.n_2())
                    } else {
                        worker.n.l(inner)
                    }
                }
            }
            else -> {
                val scroller = target as PinnedMessageScroller
                val message = argument as Message
                // The search returns the first MessageItem whose message id equals the given
                // message's id; without one run returns without scrolling.
                var i = -1
                for ((index, item) in scroller.items().withIndex()) {
                    if (item is MessageItem && item.message.id == message.id) {
                        i = index
                        break
                    }
                }
                if (i < 0) {
                    return
                }
                // Pinned messages scroll with a fixed offset, while others are placed a third of
                // the list height down, for example 300 px in a 900 px list.
                if (message.pinned) {
                    scroller.layoutManager().A1(i, androidx.work.a0_2.e(8))
                } else {
                    val manager = scroller.layoutManager()
                    val listView = scroller.listView
                    manager.A1(i, listView.height / 3)
                    // The extra runnable is posted to the list view, so it runs on a later pass of
                    // the view's message queue, after the scroll request.
                    listView.post(androidx.media3.exoplayer.g0_2(listView, i, 5))
                }
                // The jump button is shown once the match lies beyond index 8; nothing here hides
                // it again.
                if (i > 8) {
                    scroller.jumpButton.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
