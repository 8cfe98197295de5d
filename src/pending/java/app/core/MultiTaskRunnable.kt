/*
 * Runs one task picked at construction from an op code, a receiver and an argument object, all of
 * which stay fixed after construction. The run method casts the receiver and the argument to
 * whatever types the chosen branch needs, so posting a mismatched pair fails with a
 * ClassCastException only when the task runs. The tasks are: finishing a login and opening the
 * landing screen, scheduling or tracking work, placing a label, passing on a font or a value,
 * showing popups, alerts and toasts, handling a login response, saving reporting data, updating a
 * foreground notification, applying a list diff, and starting item change animations.
 */
package app.core

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.b2_2
import androidx.media.h
import androidx.room.b0_2
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.utils.futures.b_2

import app.dialogs.DismissClickListener
import app.dispatch3.MultiDispatcher
import app.sync.queue.MultiClickListener
import app.sync.queue.OrmDataStore
import appinfo.AppInfoStore
import binding.ChannelItemBinding
import callbacks.ValueConsumer
import database.DatabaseHelper
import delay.WorkDelayTracker
import diff.BatchingUpdater
import diff.DiffOutcome
import diff.ListDiffer
import diff.MatchRun
import diff.PendingMove
import fonts.FontLoadCallback
import foreground.ForegroundDispatcher
import ids.WorkIds
import layout.ViewPositions
import messages.AlertMessage
import messages.NewsClickListener
import messages.PopupMessage
import messaging.MessagePresenter
import records.ReportingRecorder
import records.WorkRecord
import state.CancelledState
import tasks.BackgroundTaskExecutor
import toasts.ToastMessage
import text.StringUtils
import workrunner.WorkForegroundTask

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.LoginResponse
import com.velnevio.mydefaultpname.account.LoginResult
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.popups.IosToastActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.presentations.QueryFilter
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.j256.ormlite.dao.Dao
import com.twitter.sdk.android.tweetui.l_2

import java.util.Collections

import java.sql.SQLException
import java.util.ArrayDeque
import java.util.ArrayList

/**
 * Runnable that performs one of several tasks, chosen by [op] when constructed.
 */
class MultiTaskRunnable : Runnable
{
    // Op codes read by run. Any op value outside 0 to 14 falls through to the final branch, which
    // animates item changes.
    companion object {
        private const val DISPATCH = 0
        private const val EXECUTE = 1
        private const val FIND_VERTICAL_CENTER = 2
        private const val NOTIFY = 3
        private const val NEXT = 4
        private const val SHOW = 5
        private const val SHOW_ALERT = 6
        private const val TOAST = 7
        private const val IOS_TOAST = 8
        private const val SHOW_LOGIN_RESPONSE = 9
        private const val PROCESS_WORK = 10
        private const val STASH = 11
        private const val RUN_AND_RELEASE = 12
        private const val CHECK_FOR_UPDATE_NOTIFICATION = 13
        private const val APPLY_DIFF_RESULT = 14
    }

    val op: Int
    // Untyped argument object that each branch casts itself, paired with receiver in the same
    // untyped way.
    val args: Any?
    val receiver: Any?

    private inline fun runAndRelease() = try {
        (receiver as Runnable).run()
    } finally {
        // Runs in finally, so d is still called on args, while holding the lock on args.c, when
        // the receiver's run throws. The exception then keeps propagating.
        synchronized((args as b0_2).c) {
            (args as b0_2).d()
        }
    }

    // Takes receiver before args. The other constructor takes args first and fills the same three
    // fields.
    constructor(op: Int, receiver: Any?, args: Any?) {
        this.op = op
        this.args = args
        this.receiver = receiver
    }

    // Takes args before op and stores the same three fields as the other constructor.
    constructor(args: Any?, op: Int, receiver: Any?, ignore2: Boolean) {
        this.op = op
        this.args = args
        this.receiver = receiver
    }

    override fun run() {
        when (op) {
            // Dismisses the fragment tagged "dialog" if there is one, then completes the login
            // held in args.
            DISPATCH -> (receiver as TasksClickListener).run {
                ((mAct as BaseActivity).supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dismiss()
                // The account is set first, and then the current app info is marked logged in and
                // saved.
                EventScribeApplication.setAccount((args as LoginResult).account)
                val appInfo = currentAppInfo()
                appInfo.setLoggedIn(true)
                l_2.C(appInfo.eventID, appInfo.clientID)
                try {
                    databaseHelper().getDaoFor(AppInfo::class.java).update(appInfo)
                } catch (e: SQLException) {
                    // A failed update posts this runnable to the UI thread, but the flow still
                    // goes on to the my-apps registration and the navigation below.
                    mAct.runOnUiThread(AudioPermissions(this, 0))
                }

                // register for myapps
                DatabaseHelper.getHelper(EventScribeApplication.instance)
                val dao: Dao<JanusMyAppsData, Any> =
                    DatabaseHelper.getHelper(mAct).getDaoFor(
                        JanusMyAppsData::class.java
                    )
                val ds = OrmDataStore(mAct, 26)
                val appq = QueryFilter()
                appq.put("appEventID", appInfo.eventID)
                // The lookup matches appEventID against the current event ID. A null result skips
                // creating the my-apps row, but navigation still happens.
                val myAppJanusData = ds.k(appq) as JanusAppData?
                val myAppData = JanusMyAppsData()
                if (myAppJanusData != null) {
                    myAppData.setJanusEventId(myAppJanusData.eventId)
                    // The update time is stored as the decimal string of the current epoch
                    // milliseconds.
                    myAppData.setLastUpdatedTime((System.currentTimeMillis()).toString())
                    try {
                        dao.create(myAppData)
                    } catch (e: SQLException) {
                        // A failed insert is only logged, so login still completes.
                        Log.e("MultiTaskRunnable", "Failed to register event for my apps", e)
                    }
                }
                l_2.D("skippedRegistration", "1", currentAppInfo().eventID)
                LandingNavigator.getInstance()
                val intent = LandingNavigator.createIntent(mAct)
                mAct.startActivity(intent)
                // Finishing after startActivity takes this activity off the back stack, so back
                // does not return to it.
                mAct.finish()
            }
            // Logs the work record's id, then passes the record unchanged to the tracker's
            // scheduler.
            EXECUTE -> {
                val logger = Logger.get()
                val tag = WorkDelayTracker.TAG
                val workRecord = args as WorkRecord
                logger.a(tag, "Scheduling work " + workRecord.id)
                (receiver as WorkDelayTracker).scheduler.schedule(workRecord)
            }
            FIND_VERTICAL_CENTER -> (receiver as ChannelItemBinding).run {
                val label: View = channelNameLabel as TextView
                // Shifts the label vertically by the distance that verticalCenterDistance computes
                // against the foreground ConstraintLayout.
                label.translationY = ViewPositions.verticalCenterDistance(
                    label,
                    foregroundView as ConstraintLayout
                )
            }
            // Here args is the dispatcher and receiver is the Typeface, which may be null. Nothing
            // is called when the dispatcher's target is null.
            NOTIFY -> ((args as MultiDispatcher).target as FontLoadCallback?)?.onFontRetrieved(
                receiver as Typeface?
            )
            // The receiver is handed as the value, so a null receiver is passed on as null.
            NEXT -> (args as ValueConsumer).accept(receiver)
            SHOW -> {
                val activity = (receiver as MessagePresenter).activity
                // Opens PopupActivity with null as its second argument and the popup's content as
                // its third.
                activity.startActivity(
                    PopupActivity.createIntent(
                        activity, null, (args as PopupMessage).content
                    )
                )
            }
            SHOW_ALERT -> {
                val title = (args as AlertMessage).title
                val message = (args as AlertMessage).message
                (receiver as MessagePresenter).apply {
                    val bld = AlertDialog.Builder(activity)
                    // The title and message are set only when non-null, so an alert with neither
                    // still shows, with just the OK button.
                    title?.let { bld.setTitle(it) }
                    message?.let { bld.setMessage(it) }
                    bld.setPositiveButton(
                        activity.getString(R.string.button_ok),
                        DismissClickListener(14)
                    )
                    bld.show()
                }
            }
            // The news HTML is rendered as styled text and shown as a long toast on the
            // presenter's activity.
            TOAST -> Toast.makeText(
                (receiver as MessagePresenter).activity, Html.fromHtml(
                    (args as NewsClickListener).html
                ), Toast.LENGTH_LONG
            ).show()
            IOS_TOAST -> (receiver as MessagePresenter).activity.apply {
                val toast = args as ToastMessage
                // The four extras are read by IosToastActivity under these exact keys, so renaming
                // a key here breaks the popup.
                val intent = Intent(this, IosToastActivity::class.java)
                intent.putExtra("messageExtra", toast.message as CharSequence?)
                intent.putExtra("durationExtra", toast.duration)
                intent.putExtra("bgExtra", toast.background)
                intent.putExtra("fgExtra", toast.foreground)
                startActivity(intent)
            }
            SHOW_LOGIN_RESPONSE -> (args as LoginResponse).run {
                val resp = nvpResponseData
                (receiver as MessagePresenter).apply {
                    val bld = AlertDialog.Builder(activity)
                    // values[3] is read before any size check, so a response with fewer than four
                    // values throws here.
                    bld.setMessage(resp.values[3])
                    val values = resp.values
                    // The stored login is cleared only when there are exactly five values and
                    // values[2] passes isFlagSet. For example, a four-value response only shows
                    // its message.
                    if (values.size == 5 && StringUtils.isFlagSet(values[2])) {
                        val appq = QueryFilter()
                        appq.put("eventID", eventId)
                        val appdao = AppInfoStore(EventScribeApplication.instance, 2)
                        (appdao.k(appq) as AppInfo?)?.run {
                            setLoggedIn(false)
                            appdao.D(this)
                        }
                        // This is called whenever the flag condition holds, even when no AppInfo
                        // matched the event.
                        EventScribeApplication.onLoginStateChanged()
                    }
                    bld.setPositiveButton(
                        activity.getString(R.string.button_ok),
                        MultiClickListener(3, this, resp)
                    )
                    // The dialog cannot be cancelled, so it closes only through OK, whose listener
                    // receives the response data.
                    bld.setCancelable(false)
                    bld.show()
                }
            }
            PROCESS_WORK -> {
                val foregroundDispatcher = receiver as ForegroundDispatcher
                // args is a work id string. Work that is not running, or that has no constraints,
                // is ignored.
                val workRecord = foregroundDispatcher.workManager.processor.getRunningWork(args as String)
                if (workRecord != null && workRecord.hasConstraints()) {
                    // Both maps are written under the dispatcher's lock and use the same
                    // generational id as key, so they gain entries together. A second put for the
                    // same id replaces the earlier entries.
                    synchronized(foregroundDispatcher.lock) {
                        foregroundDispatcher.trackedWorkSpecs.put(WorkIds.generationalId(workRecord), workRecord)
                        val job = androidx.work.impl.constraints.i_2.a(
                            foregroundDispatcher.constraintsTracker,
                            workRecord,
                            (foregroundDispatcher.taskExecutor as BackgroundTaskExecutor).dispatcher,
                            foregroundDispatcher
                        )
                        foregroundDispatcher.trackedJobs.put(WorkIds.generationalId(workRecord), job)
                    }
                }
            }
            STASH -> ((receiver as ReportingRecorder).mDataStore as OrmDataStore).save(args as ReportingData)
            RUN_AND_RELEASE -> runAndRelease()
            CHECK_FOR_UPDATE_NOTIFICATION -> (receiver as WorkForegroundTask).run {
                // Does nothing when mFuture.b already holds a CancelledState.
                if (mFuture.b !is CancelledState) {
                    try {
                        // A null result from the argument future is turned into an
                        // IllegalStateException, which the catch below passes to mFuture.k.
                        val info = (args as b_2<*>).get() as ForegroundInfo?
                            ?: throw IllegalStateException(
                                "Worker was marked important (${mWorkSpec.workerName}) but did not provide"
                                        + " ForegroundInfo"
                            )
                        Logger.get().a(WorkForegroundTask.TAG, "Updating notification for ${mWorkSpec.workerName}")
                        val future = mFuture
                        val updater = mForegroundUpdater
                        val context = mContext
                        val id = mWorker.parameters.id
                        // A new future is created for the notification update, the update task is
                        // queued on the updater's executor, and the new future is then passed to
                        // mFuture through l.
                        val setNotification = b_2<Void>()
                        val task = h(updater, setNotification, id, info, context, 2)
                        (updater.taskExecutor as BackgroundTaskExecutor).execute(task)
                        future.l(setNotification)
                    } catch (th: Throwable) {
                        mFuture.k(th)
                    }
                }
            }
            APPLY_DIFF_RESULT -> {
                val task = receiver as b2_2
                val differ = task.j as ListDiffer
                // When task.c differs from differ.maxGeneration, the result is dropped: the list
                // is left alone and the task.h callback never runs.
                if (differ.maxGeneration == task.c) {
                    val newList = task.f
                    differ.list = newList
                    // The list and its unmodifiable view are replaced before any update events go
                    // out. The view wraps the same list instance.
                    differ.readOnlyList = Collections.unmodifiableList(newList)
                    val outcome = args as DiffOutcome
                    val batch = BatchingUpdater(differ.updateCallback)
                    // Holds moves whose matching end has not been reached yet. A stored position
                    // is counted from the end of the current old list.
                    val postponed = ArrayDeque<PendingMove>()
                    val runs = outcome.runs
                    var index = runs.size - 1
                    // currentOldSize follows the old list's size as removals and insertions are
                    // dispatched. Both cursors start one past the end of their lists.
                    var currentOldSize = outcome.oldSize
                    var newPos = outcome.newSize
                    var oldPos = currentOldSize
                    // Walk the matched runs from the end, dispatching removals,
                    // insertions, moves and changes that lie between them.
                    while (index >= 0) {
                        val run = runs[index] as MatchRun
                        val oldStart = run.oldStart
                        val length = run.length
                        val oldEnd = oldStart + length
                        val newStart = run.newStart
                        val newEnd = newStart + length
                        val oldFlags = outcome.oldFlags
                        val callback = outcome.callback
                        // Every old position between the end of this run and the previous cursor
                        // was removed or moved.
                        while (oldPos > oldEnd) {
                            oldPos--
                            val flag = oldFlags[oldPos]
                            // Either of the 0x4 or 0x8 bits marks a moved item. The bits above the
                            // low four give its index in the other list, which pairs with a
                            // postponed entry.
                            if ((flag and 0xc) != 0) {
                                val position = flag shr 4
                                val move = DiffOutcome.findPostponed(postponed, position, false)
                                if (move != null) {
                                    // Turns the end-relative stored position back into an index.
                                    // For example, with currentOldSize 10 and a stored position of
                                    // 3, to is 10 − 3 − 1 = 6.
                                    val to = currentOldSize - move.position - 1
                                    batch.move(oldPos, to)
                                    // The 0x4 bit also asks for a change event at the item's new
                                    // place, using the payload for this old and new pair.
                                    if ((flag and 4) != 0) {
                                        batch.change(callback.changePayload(oldPos, position), to, 1)
                                    }
                                } else {
                                    // No partner yet, so the move is saved with its distance from
                                    // the end. For example, oldPos 7 with size 10 stores 2.
                                    postponed.add(PendingMove(oldPos, currentOldSize - oldPos - 1, true))
                                }
                            } else {
                                // Joins runs of removals. A removal at 7 sets position 7 and count
                                // 1; a next removal at 6 is within [6,7], so the count becomes 2
                                // and the position 6.
                                if (batch.lastEventType == 2 && batch.lastPosition >= oldPos
                                    && batch.lastPosition <= oldPos + 1
                                ) {
                                    batch.lastCount++
                                    batch.lastPosition = oldPos
                                } else {
                                    batch.flush()
                                    batch.lastPosition = oldPos
                                    batch.lastCount = 1
                                    batch.lastEventType = 2
                                }
                                // One item left the old list, so later end-relative conversions
                                // use the smaller size.
                                currentOldSize--
                            }
                        }
                        // Every new position between the end of this run and the previous cursor
                        // was inserted or moved.
                        while (newPos > newEnd) {
                            newPos--
                            val flag = outcome.newFlags[newPos]
                            if ((flag and 0xc) != 0) {
                                val position = flag shr 4
                                val move = DiffOutcome.findPostponed(postponed, position, true)
                                if (move == null) {
                                    // Saves an insertion-side move as its distance from the end,
                                    // which the old-list pass converts back when it finds the
                                    // partner.
                                    postponed.add(PendingMove(newPos, currentOldSize - oldPos, false))
                                } else {
                                    batch.move(currentOldSize - move.position - 1, oldPos)
                                    if ((flag and 4) != 0) {
                                        batch.change(callback.changePayload(position, newPos), oldPos, 1)
                                    }
                                }
                            } else {
                                val lastPosition = batch.lastPosition
                                // Joins insertions when oldPos lies within [lastPosition,
                                // lastPosition + lastCount]. For example, insertions at 4 and then
                                // 4 again give count 2 at position 4.
                                if (batch.lastEventType == 1 && oldPos >= lastPosition
                                    && oldPos <= lastPosition + batch.lastCount
                                ) {
                                    batch.lastCount = batch.lastCount + 1
                                    batch.lastPosition = Math.min(oldPos, lastPosition)
                                } else {
                                    batch.flush()
                                    batch.lastPosition = oldPos
                                    batch.lastCount = 1
                                    batch.lastEventType = 1
                                }
                                // The old list grows by one for each dispatched insertion.
                                currentOldSize++
                            }
                        }
                        // Inside a matched run, items whose low four flag bits equal 2 get a
                        // change event at their own old index.
                        oldPos = run.oldStart
                        var oldIndex = oldPos
                        var newIndex = newStart
                        for (step in 0 until length) {
                            if ((oldFlags[oldIndex] and 0xf) == 2) {
                                batch.change(callback.changePayload(oldIndex, newIndex), oldIndex, 1)
                            }
                            oldIndex++
                            newIndex++
                        }
                        // Moves to the earlier run and pulls the new cursor back to this run's
                        // start.
                        index--
                        newPos = newStart
                    }
                    // Sends the last batched event before the differ is told the list changed and
                    // given task.h to run.
                    batch.flush()
                    differ.notifyListChanged(task.h as Runnable)
                }
            }
            else -> {
                // For each change in args, the view from change.a animates to an offset and fades
                // out, while the view from change.b animates back to zero offset and fades in.
                // Both use itemAnimator.f as the duration.
                @Suppress("UNCHECKED_CAST")
                val changes = args as ArrayList<androidx.recyclerview.widget.k_2>
                val iterator = changes.iterator()
                val itemAnimator = receiver as androidx.recyclerview.widget.m_2
                while (iterator.hasNext()) {
                    val change = iterator.next()
                    val holder = change.a
                    val newHolder = change.b
                    val view = holder?.b
                    val newView = newHolder?.b
                    val running = itemAnimator.r
                    val duration = itemAnimator.f
                    if (view != null) {
                        val animation = view.animate().setDuration(duration)
                        // The holder is added to itemAnimator.r before its animation starts.
                        running.add(change.a)
                        // The X offset is change.e minus change.c. For example, e = 120 and c = 20
                        // give a translation of 100.
                        animation.translationX((change.e - change.c).toFloat())
                        animation.translationY((change.f - change.d).toFloat())
                        animation.alpha(0f).setListener(
                            androidx.recyclerview.widget.i_2(
                                itemAnimator,
                                change, animation, view
                            )
                        )
                            .start()
                    }
                    if (newView != null) {
                        val newViewAnim = newView.animate()
                        running.add(change.b)
                        newViewAnim.translationX(0f)
                            .translationY(0f).setDuration(duration)
                            .alpha(1f).setListener(
                                androidx.recyclerview.widget.j_2(
                                    itemAnimator,
                                    change, newViewAnim, newView
                                )
                            ).start()
                    }
                }
                // Clears the same list object that was cast from args, and then removes it from
                // itemAnimator.n.
                changes.clear()
                itemAnimator.n.remove(changes)
            }
        }
    }
}
