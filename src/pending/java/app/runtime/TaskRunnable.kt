/*
 * Packs many small deferred actions into one Runnable: the constructor's type picks a branch, and
 * that branch casts target to the class it expects and acts on it. Most branches are one-shot UI
 * or bookkeeping steps, such as showing a loaded slide, closing a dialog and reporting a
 * connection error, persisting a queue, or syncing icon state; types 0 and 1 also reschedule their
 * job on its own Timer. Type 20 delegates constraint-tracked work and itself creates a type-21
 * TaskRunnable, and type 16 resets a bandwidth meter when the network type changes. Any type
 * outside 0 to 21 shows the soft keyboard for an EditText.
 */
package app.runtime

import android.content.SharedPreferences
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.popups.IosToastActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import io.getstream.chat.android.ui.feature.messages.composer.content.DefaultMessageComposerOverlappingContent
import io.getstream.log.Priority
import java.util.ArrayDeque
import java.util.Locale
import java.util.Timer
import kotlin.io.writeText

/** Runs one of several actions on [target]; [type] selects which one. */
class TaskRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    /**
     * A target whose class does not match the branch for type throws ClassCastException, so
     * callers must pair each type with its matching target.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun run() {
        when (type) {
            0 -> {
                (target as periodic.PeriodicJob).perform()
                // The job always runs once; it is put back on its Timer after its interval only
                // when this check returns true.
                if (androidx.media3.common.f_2.b()) {
                    val target = target as periodic.PeriodicJob
                    (target.timer as Timer).schedule(
                        com.velnevio.mydefaultpname.repository.RescheduleTask(target),
                        target.interval(),
                    )
                }
            }
            1 -> {

                (target as polling.PollingJob).perform()
                // Same perform-then-reschedule pattern as type 0, applied to a PollingJob.
                if (androidx.media3.common.f_2.b()) {
                    val target = target as polling.PollingJob
                    (target.timer as Timer).schedule(
                        com.velnevio.mydefaultpname.repository.RescheduleTask(target),
                        target.interval(),
                    )
                }
            }
            2 -> {

                (target as SlideShowActivity).let {
                    // Flags the slide as loaded, shows the bitmap, then tints a mutated drawable
                    // so the tint does not spread to other drawables sharing its state.
                    it.slideLoaded = true
                    it.slideImage.setImageBitmap(it.slideBitmap)
                    tinting.DrawableTinter.tint(it.slideImage.drawable.mutate(), it.tintColor())
                }
            }
            3 -> {

                (target as SlideDownloadHandler).let {
                    Toast.makeText(it.context, "Slide was not downloaded. Sign out and sign back in if problem persists.", Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                (target as WebviewActivity).let {
                    // Dismisses the progress dialog only when one exists and is showing, restores
                    // the orientation saved earlier, then reports the connection error; type 13
                    // does the same for a PageLoadHelper.
                    if (it.progressDialog != null && it.progressDialog.isShowing) {
                        it.progressDialog.dismiss()
                    }
                    it.requestedOrientation = it.savedOrientation
                    it.showAlert(
                        it.getString(R.string.error),
                        it.getString(R.string.error_connecting_to_server)
                    )
                }
            }
            5 -> {

                (target as clips.ClipFiles).clipPrimary.writeText("")
                target.clipSecondary.writeText("")
            }
            6 -> {

                (target as io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2).let {
                    // Holds the deque's monitor for the whole read, so entries are not changed
                    // mid-iteration by code that locks the same deque. Each entry is followed by
                    // the appended string, so "a" and "b" with "," give "a,b,". commit() writes to
                    // SharedPreferences synchronously.
                    synchronized(it.h_2 as ArrayDeque<*>) {
                        (it.c as SharedPreferences).edit().putString(it.e as String, StringBuilder().apply {
                            for (entry in it.h_2 as ArrayDeque<String>) {
                                append(entry)
                                append(it.f as String)
                            }
                        }.toString()).commit()
                    }
                }
            }
            7 -> {
                // Logs that the bound intent took too long, then completes the request's task with
                // a null result.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + (target as dispatch.BindRequest).intent.action + " finishing.")
                target.taskCompletionSource.trySetResult(null)
            }
            8 -> {
                (target as CarouselLayoutManager).u1()
            }
            9 -> {
                (target as endicon.IconToggleDelegate).setIconVisible(true)
            }
            10 -> {
                (target as endicon.DropdownIconDelegate).let {
                    // Reads the popup state once and uses it for both the checked icon and the
                    // delegate's popupShowing field, keeping the two in step.
                    val isPopupShowing = it.autoCompleteView.isPopupShowing
                    it.setIconChecked(isPopupShowing)
                    it.popupShowing = isPopupShowing
                }
            }
            11 -> {
                (target as TextInputLayout).let {
                    it.f.requestLayout()
                }
            }

            12 -> {
                (target as DefaultMessageComposerOverlappingContent).let {
                    val logger = it.o()
                    // The verbose line reaches the delegate only when the logger allows that
                    // priority for its tag.
                    if (logger.validator.isLoggable(Priority.VERBOSE, logger.tag)) {
                        logger.delegate.log(Priority.VERBOSE, logger.tag, "[showHoldPopup] delayed cancellation", null)
                    }
                    it.h0?.dismiss()
                    it.h0 = null
                }
            }
            13 -> {
                (target as browser.PageLoadHelper).let {
                    if (it.loadingDialog != null && it.loadingDialog.isShowing) {
                        it.loadingDialog.dismiss()
                    }
                    it.activity.requestedOrientation = it.savedOrientation
                    (it.activity as BaseActivity).showAlert(
                        it.activity.getString(R.string.error),
                        it.activity.getString(R.string.error_connecting_to_server)
                    )
                }
            }
            14 -> {
                (target as IosToastActivity).finish()
            }
            15 -> {
                (target as coil.decode.t_2).invoke()
            }
            16 -> {
                this.updateNetworkState()
            }
            17 -> {
                (target as analytics.PlayerEventCollector).run {
                    // Sends event 1028 with the current event time before releasing the listeners,
                    // so they are still registered when it goes out.
                    sendEvent(currentEventTime(), 1028, analytics.IndexedListenerEvent(9))
                    listeners.release()
                }
            }
            18 -> {
                (target as coordination.Coordinator).let {
                    // Wraps the coordinator in callback index 24 and posts it to the coordinator's
                    // serial executor instead of running it on this thread.
                    val callback = callbacks.IndexedCallback(it, 24)
                    (it.executor as execution.SerialExecutor).post(callback)
                }
            }
            19 -> {
                (target as playback.ProgressMonitor).let {
                    // Once 300000 ms (five minutes) have elapsed, the session is flagged expired
                    // and the counter restarts at zero; at 299999 both are left alone.
                    if (it.elapsedMs >= 300000L) {
                        (it.sessionHolder.value as playback.PlaybackSession).expired = true
                        it.elapsedMs = 0L
                    }
                }
            }
            20 -> {
                this.delegateToWorker()
            }
            21 -> {
                val job: kotlinx.coroutines.p1_2 = target as kotlinx.coroutines.k1_2
                job.c(null)
            }
            else -> {
                val view = target as EditText
                val context = view.context

                // "input_method" names the input-method service, and flag 1 is SHOW_IMPLICIT, a
                // show request that was not made directly by the user.
                val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 1)
            }
        }
    }

    /**
     * Decides how the constraint-tracking worker proceeds. A missing class name, a failed
     * instantiation or a missing work spec each pass androidx.work.p_2.a() to it.n.j, unmet
     * constraints pass androidx.work.n_2(), and met constraints start the delegate.
     */
    private fun delegateToWorker() {
        (target as ConstraintTrackingWorker).let {
            // Nothing runs when the checked value is already a CancelledMarker.
            if (it.n.b !is listenable.CancelledMarker) {
                val className: String? = it.c.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val log = androidx.work.r_2.d()
                if (className.isNullOrEmpty()) {
                    log.b(workerlog.ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    it.n.j(androidx.work.p_2.a())
                } else {
                    // Creates the delegate from the stored class name; a null result takes the
                    // same path as a missing name.
                    it.o = androidx.work.b0_2.a(it.b, className, it.h)
                    if (it.o == null) {
                        log.a(workerlog.ConstraintTrackingLog.TAG, "No worker to delegate to.")
                        it.n.j(androidx.work.p_2.a())
                    } else {
                        val workManager = workmanager.WorkManagerAccess.getInstance(it.b)
                        val workSpec = workManager.database.workSpecs().findWorkSpec(it.c.a.toString())
                        if (workSpec == null) {
                            it.n.j(androidx.work.p_2.a())
                        } else {
                            val constraintsTracker = androidx.work.impl.constraints.g_2(workManager.trackers)
                            // Before constraints are checked, registers a type-21 TaskRunnable
                            // wrapping the tracking job built from the tracker, spec and task
                            // dispatcher, paired with IndexedExecutor(3).
                            it.n.a(
                                TaskRunnable(
                                    androidx.work.impl.constraints.i_2.a(
                                        constraintsTracker,
                                        workSpec,
                                        (workManager.taskExecutor as taskexec.CoroutineTaskExecutor).taskCoroutineDispatcher,
                                        it,
                                    ),
                                    21,
                                ),
                                executors.IndexedExecutor(3),
                            )
                            // Constraints are checked once here; when they are met, the delegate's
                            // work starts and a type-27 RunnableTask is attached to its future.
                            if (constraintsTracker.a(workSpec)) {
                                log.a(workerlog.ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
                                try {
                                    val future = it.o!!.c()
                                    future.addListener(app.dispatch4.RunnableTask(27, it, future), it.c.c)
                                } catch (error: Throwable) {
                                    val tag = workerlog.ConstraintTrackingLog.TAG
                                    val message = "Delegated worker $className threw exception in startWork."
                                    // The exception is logged at debug level only when the
                                    // compared value is 3 or less.
                                    if (log.a <= 3) {
                                        Log.d(tag, message, error)
                                    }
                                    // Under the lock, the flag picks either the retry result
                                    // n_2(), as used for unmet constraints, or the p_2.a() result.
                                    synchronized(it.j) {
                                        if (it.m) {
                                            log.a(tag, "Constraints were unmet, Retrying.")
                                            it.n.j(androidx.work.n_2())
                                        } else {
                                            it.n.j(androidx.work.p_2.a())
                                        }
                                    }
                                }
                            } else {
                                log.a(workerlog.ConstraintTrackingLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                it.n.j(androidx.work.n_2())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the bandwidth meter's estimate and samples for a new network type while its callback
     * is still reachable.
     */
    private fun updateNetworkState() {
        (target as connectivity.NetworkTypeUpdate).let { update ->
            val networkCallback = update.listenerRef.get() as bandwidth.NetworkTypeCallback?
            if (networkCallback != null) {
                // Runs only when listenerRef still yields a callback; the network type is read
                // before the meter lock is taken.
                val networkType = update.observer.networkType()
                val meter = networkCallback.meter
                synchronized(meter) {
                    val previousType = meter.networkType
                    // Updates only when the meter has no type yet (0) or resets on change, and the
                    // type differs or no country is known. For example, previous 0 and new 2 enter
                    // here, while previous 2 and new 2, with a country known and no reset, are
                    // skipped.
                    if ((previousType == 0 || meter.resetOnNetworkChange) && (previousType != networkType || meter.countryCode == null)) {
                        meter.networkType = networkType
                        // The new type is stored even for 0, 1 and 8, but only other types reset
                        // the estimate and samples.
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            if (meter.countryCode == null) {
                                val context = meter.context
                                val networkCountryIso: String? = (context?.getSystemService("phone") as TelephonyManager?)?.networkCountryIso
                                // Prefers the network's country ISO and falls back to the default
                                // locale's country when that value is null or empty.
                                meter.countryCode = if (!TextUtils.isEmpty(networkCountryIso)) {
                                    com.google.common.base.m_2.t(networkCountryIso)
                                } else {
                                    com.google.common.base.m_2.t(Locale.getDefault().country)
                                }
                            }
                            meter.bitrateEstimate = meter.initialBitrateEstimate(networkType)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // Flushes the current sample before resetting: with streams active, a
                            // start at 1000 and a current time of 1500 report 500 ms; with no
                            // streams, 0 ms is reported along with the pending bytes and the new
                            // estimate.
                            meter.reportBandwidth(if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTimeMs).toInt() else 0, meter.sampleBytes, meter.bitrateEstimate)
                            // Starts a fresh sample window and zeroes the byte and time totals.
                            meter.sampleStartTimeMs = elapsedRealtime
                            meter.sampleBytes = 0L
                            meter.totalBytes = 0L
                            meter.totalElapsedMs = 0L
                            val samples = meter.samples
                            samples.entries.clear()
                            // Clears the sample list along with its sort order, next index and
                            // total weight, so the estimate restarts from no samples.
                            samples.sortOrder = -1
                            samples.nextIndex = 0
                            samples.totalWeight = 0
                        }
                    }
                }
            }
        }
    }
}
