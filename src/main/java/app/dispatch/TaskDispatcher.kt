/*
 * Runs one of many unrelated small jobs as a Runnable, choosing the job by the integer kind given
 * at construction and reading its inputs from target and payload. Each branch casts target and
 * payload to the types that job expects, so kind and the two objects must be built to match. A
 * mismatch fails with a ClassCastException when run() is called, not when the object is created.
 * The jobs cover view tagging, media playback callbacks, future completion, work enqueueing, UI
 * updates in several activities, and writing and sharing log files. Any kind outside 0 to 28 falls
 * through to logging and throwing a fragment strict mode violation.
 */
package app.dispatch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.VideoSize as e1_2
import androidx.media3.common.u0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.d1_2
import androidx.media3.exoplayer.i1_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.work.ExistingWorkPolicy
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.actionbar.fragments.BackgroundActionTask
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import io.getstream.chat.android.ui.feature.messages.list.reactions.view.internal.ViewReactionsView
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import app.adapters.TaggedDelegate
import app.dispatch3.TaggedDispatcher
import app.order.SortComparator
import callbacks.Action
import components.LazyHolder
import components.ResultList
import androidx.core.graphics.drawable.DrawableCompat as DrawableTinting
import events.EventIdEvent
import ads.AdViewEvent
import executors.TaskFuture
import executors.ThreadSettings
import extractor.SeekInfo
import fonts.FontReceiver
import futures.ResolvableFutureBase
import holders.StateHolder
import inject.Result2
import app.analytics.AnalyticsEventInvoker as ListenerEvent
import logs.ActivityLogController
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as PeriodId
import mediasource.ProgressivePeriod
import mediautil.MediaDebug
import mediautil.ValueConsumer
import permissions.AudioPermissions
import slides.SlideEvent
import streamlogs.StreamLogWriter
import text.StringUtils
import webview.WebviewCallbacks
import app.tasks.m
import app.tasks.n
import app.tasks.b
import androidx.work.WorkManager as WorkManagerInstance
import workrequest.OneTimeRequestBuilder
import workrequest.WorkSpecRecord

/**
 * All three fields are public JVM fields and are only read inside run(). The object keeps no other
 * state, so running the same instance again repeats the same job on the same objects.
 */
class TaskDispatcher(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    /**
     * Kinds 0 through 28 map one to one onto the private methods below. Every other value,
     * negative ones included, reaches failOnViolation.
     */
    override fun run() = when (kind) { 0 -> tagViews(); 1 -> observeBackDispatcher(); 2 -> handlePlaybackInfoUpdate(); 3 -> deliverMessage(); 4 -> showArtwork(); 5 -> runThenScheduleNext(); 6 -> resetRatingIfUnchanged(); 7 -> showKeyboard(); 8 -> refreshHomeGrid(); 9 -> enqueueContainerWork(); 10 -> acceptValue(); 11 -> applySeekInfo(); 12 -> provideOnce(); 13 -> addProvider(); 14 -> runTaskThenScheduleNext(); 15 -> runWithThreadSettings(); 16 -> completeFromCallable(); 17 -> updatePickerSelection(); 18 -> checkThreadState(); 19 -> notifyMediaEvent(); 20 -> reportDecoderCounters(); 21 -> shareLogFile(); 22 -> deliverFont(); 23 -> swapSurfaceTexture(); 24 -> openContainerEvent(); 25 -> advanceSlide(); 26 -> loadWebviewUrl(); 27 -> applyReactionsPadding(); 28 -> writeLogFile(); else -> failOnViolation() }
    /**
     * Writes tags on every view in payload under up to two ids from config. An id of -1 turns that
     * pass off.
     */
    private fun tagViews() {
        val config = target as ViewTagConfig
        val views = payload as Array<View>
        // Each view gets its own System.nanoTime() reading, so views later in the array carry
        // equal or larger values.
        if (config.timestampTagId != -1) {
            for (view in views) {
                view.setTag(config.timestampTagId, System.nanoTime())
            }
        }
        // This pass runs after the timestamp pass, so if both ids are the same, the tag ends up
        // null.
        if (config.clearedTagId != -1) {
            for (view in views) {
                view.setTag(config.clearedTagId, null)
            }
        }
    }
    private fun observeBackDispatcher() {
        val activity = target as androidx.activity.n_2
        val dispatcher = payload as androidx.activity.j0_2
        activity.b.a(androidx.activity.g_2(0, dispatcher, activity))
    }
    /**
     * Subtracts the update's a from target.U and only applies the update once U reaches zero. For
     * example, U of 3 and a of 2 leaves 1 and stops here; a later update with a of 1 brings U to 0
     * and proceeds.
     */
    private fun handlePlaybackInfoUpdate() {
        val target = target as androidx.media3.exoplayer.e0_2
        val update = payload as androidx.media3.exoplayer.j0_2
        target.U -= update.a
        val pendingTimelineChanges = target.U
        // V and W are stored before the zero check, so an update that stops early still leaves its
        // values for the update that later brings U to zero.
        if (update.c) {
            target.V = update.d
            target.W = true
        }
        if (pendingTimelineChanges == 0) {
            val timeline = (update.e as d1_2).a
            if (!target.m0.a.p() && timeline.p()) {
                target.n0 = -1
                target.o0 = 0L
            }
            if (!timeline.p()) {
                val timelines = (timeline as i1_2).h
                // One entry in h is required for each element of target.x, because the loop below
                // pairs them by index.
                MediaDebug.check(timelines.size == target.x.size)
                for (i in timelines.indices) {
                    (target.x[i] as androidx.media3.exoplayer.d0_2).b = timelines[i] as u0_2
                }
            }
            val discontinuityPositionMs: Long
            var positionDiscontinuity = false
            // A discontinuity is reported only when W is set and either b or d differs from the
            // current m0 values. Otherwise, the fixed sentinel position is passed on.
            if (target.W) {
                val eventPlayWhenReady = update.e as d1_2
                positionDiscontinuity = eventPlayWhenReady.b != target.m0.b || eventPlayWhenReady.d != target.m0.s
                if (positionDiscontinuity) {
                    if (!timeline.p() && !eventPlayWhenReady.b.b()) {
                        val mediaPeriod = eventPlayWhenReady.b
                        val windowPositionUs = eventPlayWhenReady.d
                        timeline.g(mediaPeriod.a, target.w)
                        // The position is shifted by target.w.e after g fills target.w for that
                        // period. For example, d of 5000 with e of 1000 gives 6000.
                        val newWindowPositionUs = windowPositionUs + target.w.e
                        discontinuityPositionMs = newWindowPositionUs
                    } else {
                        val windowPositionUs = eventPlayWhenReady.d
                        discontinuityPositionMs = windowPositionUs
                    }
                } else {
                    discontinuityPositionMs = -9223372036854775807L
                }
            } else {
                discontinuityPositionMs = -9223372036854775807L
            }
            // W is cleared before b0, so a later batch only checks for a discontinuity if its own
            // c sets W again.
            target.W = false
            target.b0(
                update.e as d1_2,
                1,
                positionDiscontinuity,
                target.V,
                discontinuityPositionMs,
                -1,
                false,
            )
        }
    }
    /**
     * The finally call with true runs even if delivery throws. An ExoPlaybackException is logged
     * and then rethrown wrapped in a RuntimeException, so it surfaces as an unchecked failure on
     * the running thread.
     */
    private fun deliverMessage() {
        val message = payload as androidx.media3.exoplayer.g1_2
        try {
            synchronized(message) {}
            try {
                message.a.d(message.c, message.d)
            } finally {
                message.a(true)
            }
        } catch (e: ExoPlaybackException) {
            MediaDebug.log("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }
    private fun showArtwork() {
        val playerView = target as PlayerView
        // A null bitmap still yields a drawable bound to the view's resources. The artwork view
        // and e are only touched when they are present.
        val drawable = BitmapDrawable(playerView.resources, payload as Bitmap?)
        val artworkView = playerView.h_2
        if (artworkView != null) {
            artworkView.setImageDrawable(drawable)
            playerView.c()
        }
        if (artworkView != null) {
            artworkView.visibility = View.VISIBLE
            playerView.c()
        }
        val overlayView = playerView.e
        if (overlayView != null) {
            overlayView.visibility = View.VISIBLE
        }
    }
    /**
     * d() on the payload runs in finally, so it is reached even if the runnable throws. Any
     * exception still propagates afterwards.
     */
    private fun runThenScheduleNext() {
        val target = target as Runnable
        val awaitedAppSearchOperation = payload as androidx.room.b0_2
        try {
            target.run()
        } finally {
            awaitedAppSearchOperation.d()
        }
    }
    /**
     * The rating is cleared to 0 only if it still equals the value captured earlier, so a rating
     * changed since then is left as it is.
     */
    private fun resetRatingIfUnchanged() {
        val previousRating = target as Ref.FloatRef
        val activity = payload as LeadProfileActivity
        if (previousRating.element == activity.leadRating.rating) {
            activity.leadRating.rating = 0.0f
        }
    }
    private fun showKeyboard() {
        val activity = target as LeadProfileActivity
        val editText = payload as EditText
        // The input method service is looked up by its string name. SHOW_IMPLICIT marks the
        // request as implicit rather than made directly by the user.
        val imm = activity.getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
    private fun refreshHomeGrid() {
        val target = target as BrickWallActivity
        // Only events of type 14 rebuild the secondary menu, and only when the grid exists.
        if ((payload as AdViewEvent).type == 14) {
            val homeScreenGrid = target.homeScreenGrid
            if (homeScreenGrid != null) {
                target.setupSecondaryMenu(homeScreenGrid)
            }
        }
    }
    /**
     * Shows loading first, then queues one ContainerWorkService run carrying the event id under
     * containerEventIdExtra.
     */
    private fun enqueueContainerWork() {
        val target = target as JanusLoadActivity
        target.startLoading()
        val eventId = (payload as EventIdEvent).eventId
        val builder = OneTimeRequestBuilder(ContainerWorkService::class.java)
        val map = HashMap<String, Any?>()
        map["containerEventIdExtra"] = eventId
        val inputData = androidx.work.g_2(map)
        androidx.work.g_2.c(inputData)
        (builder.workSpec as WorkSpecRecord).input = inputData
        val request = builder.create()
        // REPLACE under the unique name containerWork cancels any pending request with that name,
        // so only the newest request is kept.
        WorkManagerInstance.getInstance(target).enqueueUnique("containerWork", ExistingWorkPolicy.REPLACE, request)
    }
    /**
     * The payload is passed through unchanged, null included.
     */
    private fun acceptValue() { (target as ValueConsumer<Any?>).accept(payload) }
    private fun applySeekInfo() { (target as ProgressivePeriod).applySeekInfo(payload as SeekInfo) }
    private fun provideOnce() {
        val holder = target as LazyHolder<Any?>
        val provider = payload as Result2<Any?>
        // A second call finds provider no longer EMPTY and throws before the handler is read or
        // replaced.
        if (holder.provider !== LazyHolder.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // Take the waiting handler and store the provider atomically, then notify outside the lock.
        val handler = synchronized(holder) {
            val pending = holder.handler
            holder.handler = null
            holder.provider = provider
            pending
        }
        handler.accept(provider)
    }
    /**
     * While values is null, the provider is queued without being evaluated. Once values exists,
     * get() is called at once and its result is appended. Both paths run under the list's lock, so
     * a provider goes to exactly one of the two places.
     */
    private fun addProvider() {
        val results = target as ResultList<Any?>
        val provider = payload as Result2<Any?>
        synchronized(results) {
            if (results.values == null) {
                results.pendingProviders.add(provider)
            } else {
                results.values.add(provider.get())
            }
        }
    }
    /**
     * Same as kind 5 with the roles swapped: payload is the runnable and target is the object
     * whose d() runs in finally.
     */
    private fun runTaskThenScheduleNext() {
        val message = payload as Runnable
        val target = target as androidx.room.b0_2
        try {
            message.run()
        } finally {
            target.d()
        }
    }
    /**
     * Sets the thread priority and, when a policy is present, the StrictMode thread policy before
     * running the payload. Neither setting is restored afterwards, so both stay in effect on this
     * thread.
     */
    private fun runWithThreadSettings() {
        val target = target as ThreadSettings
        android.os.Process.setThreadPriority(target.priority)
        target.threadPolicy?.let(StrictMode::setThreadPolicy)
        (payload as Runnable).run()
    }
    private fun completeFromCallable() {
        val callable = target as Callable<*>
        val taskToComplete = payload as TaggedDispatcher
        // Any Exception from call() or from the cast below goes to setException instead of
        // propagating out of run().
        try {
            val result = callable.call()
            val future = taskToComplete.target as TaskFuture<*>
            // A null result is stored as the null marker so the future still counts as set.
            val value = result ?: ResolvableFutureBase.NULL_VALUE
            // The compare-and-set only succeeds while the future's value is still null, so a
            // future already holding a value keeps it and complete is skipped.
            if (ResolvableFutureBase.atomicHelper.compareAndSetValue(future, null, value)) {
                ResolvableFutureBase.complete(future)
            }
        } catch (e: Exception) {
            taskToComplete.setException(e)
        }
    }
    private fun updatePickerSelection() {
        val target = target as RadialPickerLayout
        target.M = true
        // Only the first element of the Boolean array is read, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        target.e = target.d(target.O, (payload as Array<Boolean>)[0], false)
        target.e = target.g(target.e, target.a())
        target.f(target.e, true, target.a())
        target.h_2.u(target.e)
    }
    private fun checkThreadState() {
        // Throws NullPointerException when the holder's value is null and has no other effect.
        java.util.Objects.requireNonNull(((target as io.getstream.chat.android.offline.repository.domain.threads.internal.f_2).e as StateHolder).value)
    }
    private fun notifyMediaEvent() {
        val delegate = target as TaggedDelegate
        val player = (delegate.second as androidx.media3.exoplayer.b0_2).b
        // The video size is wrapped in z_2 and passed with code 25 to u.e on the player taken from
        // the delegate's second value.
        val event = androidx.media3.exoplayer.z_2(payload as e1_2)
        player.u.e(25, event)
    }
    private fun reportDecoderCounters() {
        val delegate = target as TaggedDelegate
        val counters = payload as androidx.media3.exoplayer.g_2
        synchronized(counters) {}
        val player = delegate.second as androidx.media3.exoplayer.b0_2
        val collector = player.b.H
        // The event time is computed for the reading period that the collector currently tracks,
        // then sent with code 1020 and an invoker carrying the counters and 20.
        val eventTime = collector.eventTimeFor(collector.periodTracker.readingPeriod as PeriodId)
        collector.sendEvent(eventTime, 1020, ListenerEvent(eventTime, counters, 20))
    }
    private fun shareLogFile() {
        val file = payload as File
        val streamLogController = (target as ActivityLogController).activity
        // Nothing happens when the controller has no activity.
        if (streamLogController != null) {
            try {
                // The URI comes from an authority built from the package name plus
                // .streamlogfileprovider. The read grant flag below lets the chosen app open it.
                val granted = FileProvider.getUriForFile(streamLogController, streamLogController.packageName + ".streamlogfileprovider", file)
                val shareIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, granted)
                shareIntent.setType("*/*")
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                streamLogController.startActivity(Intent.createChooser(shareIntent, "Share Logs"))
            } catch (e: Throwable) {
                // Sharing is best effort; failures are ignored.
            }
        }
    }
    private fun deliverFont() {
        val target = target as FontReceiver
        val typeface = payload as Typeface

        target.onFontRetrieved(typeface)
    }
    /**
     * The new texture and surface are stored and handed to every listener before the old pair is
     * released, so listeners already hold the new surface when the old one goes away. Release is
     * skipped when the old value is null.
     */
    private fun swapSurfaceTexture() {
        val target = target as SphericalGLSurfaceView
        val surfaceTexture = target.m
        val surface = target.n
        val newSurfaceTexture = payload as SurfaceTexture?
        val newSurface = Surface(newSurfaceTexture)
        target.m = newSurfaceTexture
        target.n = newSurface
        for (listener in target.b as CopyOnWriteArrayList<androidx.media3.exoplayer.b0_2>) {
            listener.b.X(newSurface)
        }
        surfaceTexture?.release()
        surface?.release()
    }
    private fun openContainerEvent() {
        val target = target as ContainerEvent
        val activity = payload as ContainerLoadActivity
        // launch runs before finish, so the loading activity only closes after the launch call
        // returns.
        target.launch(activity, true)
        activity.finish()
    }
    private fun advanceSlide() {
        val target = target as SlideShowActivity
        val event = payload as SlideEvent
        // currentPage is compared one-based here, so page 3 matches an event with pageIndex 2.
        // Events for any other page are ignored.
        val currentPageIndex = target.currentPage - 1
        if (event.pageIndex == currentPageIndex) {
            target.slideImageView.setImageBitmap(target.slideBitmap)
            // mutate() gives this drawable its own state, so the tint is not shared with other
            // drawables from the same source.
            val drawable = target.slideImageView.drawable.mutate()
            DrawableTinting.setTint(drawable, target.getTintColor())
            if (target.autoPlayEnabled) {
                // Settings are reloaded on each matching event. The next page is shown only when
                // skipAudioAutoPlay is not true and isPlaying is set.
                target.settings = EventScribeApplication.getSettings()
                val skipAudioAutoPlay = target.settings.skipAudioAutoPlay
                if (!StringUtils.isTrue(skipAudioAutoPlay) && target.isPlaying) {
                    target.showPage(target.currentPage + 1)
                }
            }
        }
    }
    private fun loadWebviewUrl() {
        val activity = (target as WebviewCallbacks).activity
        // The URL is stored on the activity before the task with 4 is started, so the task finds
        // it already set.
        activity.requestedUrl = payload as String
        BackgroundActionTask(activity, 4).execute()
    }
    private fun applyReactionsPadding() {
        val target = target as ViewReactionsView
        // Left and right use X0's horizontal padding, and top and bottom use its vertical padding.
        // The action runs only after the padding is applied.
        target.setPadding(target.X0.horizontalPadding, target.X0.verticalPadding, target.X0.horizontalPadding, target.X0.verticalPadding)
        (payload as Action).invoke()
    }
    private fun writeLogFile() {
        val controller = target as StreamLogWriter
        val config = controller.config
        // A failure formatting the name returns without creating a file or calling the payload.
        val logFileName = runCatching { String.format("stream_log_%s.txt", controller.dateFormat.format(Date())) }.getOrNull() ?: return
        val logFileTarget = File(config.directory, logFileName)
        // Header first, then every selected log file in order, all into one UTF-8 file.
        val logFile = runCatching {
            val output = BufferedWriter(OutputStreamWriter(FileOutputStream(logFileTarget), Charsets.UTF_8))
            output.use { writer ->
                val header = controller.buildHeader(config)
                writer.write(header)
                // Files are kept by the a_2(4) filter and ordered by SortComparator(20) before
                // copying. Each input is closed after its copy.
                controller.logFiles.asSequence().filter(io.getstream.result.call.retry.a_2(4) as (File) -> Boolean).sortedWith(SortComparator(20)).toList()
                    .forEach { file ->
                        val input = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8))
                        input.use { reader -> reader.copyTo(writer) }
                    }
            }
            // The file is returned only after use has closed the writer, so the callback sees the
            // flushed contents. Any failure while writing returns without calling the callback.
            logFileTarget
        }.getOrNull() ?: return
        (payload as AudioPermissions).invoke(logFile)
    }
    private fun failOnViolation() {
        // target is read as text naming the fragment. Violation is unchecked, so throwing it ends
        // run() with that exception after it is logged.
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${this.target as String}", this.payload as Violation)
        throw (this.payload as Violation)
    }
}
