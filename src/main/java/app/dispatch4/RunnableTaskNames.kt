package app.dispatch4

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.constraints.ConstraintTracker
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent
import java.lang.reflect.InvocationTargetException

// The short names RunnableTask uses for library members, given to the library classes.

/** Fetches the messaging token on this thread (the library's blocking token call). */
internal fun FirebaseMessaging.a(): String? {
    val method = FirebaseMessaging::class.java.getDeclaredMethod("blockingGetToken")
    method.isAccessible = true
    try {
        return method.invoke(this) as String?
    } catch (e: InvocationTargetException) {
        throw e.cause ?: e
    }
}

/** Opens the condition, releasing the threads waiting on it. */
internal fun ConditionVariable.f() = open()

/** The scanned code's text. */
internal val ScanResultEvent.scannedId: String?
    get() = uniqueId

/** The state the tracker last saw. */
internal val ConstraintTracker.currentState: Any?
    get() = state

/** Tells the listener the constraint's new state. */
internal fun ConstraintListener<Any?>.a(state: Any?) = onConstraintChanged(state)

private fun ConstraintTrackingWorker.field(name: String): Any? {
    val field = ConstraintTrackingWorker::class.java.getDeclaredField(name)
    field.isAccessible = true
    return field.get(this)
}

/** The worker's lock. */
internal val ConstraintTrackingWorker.j: Any
    get() = field("lock")!!

/** True when the worker's constraints stopped holding. */
internal val ConstraintTrackingWorker.m: Boolean
    get() = field("areConstraintsUnmet") as Boolean

/** The future of the worker's own result. */
@Suppress("UNCHECKED_CAST")
internal val ConstraintTrackingWorker.n: SettableFuture<ListenableWorker.Result>
    get() = field("future") as SettableFuture<ListenableWorker.Result>

/** Completes the future with result. */
internal fun SettableFuture<ListenableWorker.Result>.j(result: ListenableWorker.Result) = set(result)

/** Completes the future as inner completes. */
internal fun SettableFuture<ListenableWorker.Result>.l(inner: ListenableFuture<ListenableWorker.Result>) = setFuture(inner)

/** Throws when the player is used off its application thread. */
internal fun ExoPlayer.d0() {
    check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread" }
}

/** Sends payload as message type to each of the player's renderers of trackType. */
internal fun ExoPlayer.W(payload: Any?, trackType: Int, type: Int) {
    for (i in 0 until rendererCount) {
        if (getRendererType(i) == trackType) {
            createMessage(getRenderer(i)).setType(type).setPayload(payload).send()
        }
    }
}

/** The player's own listeners. */
@Suppress("UNCHECKED_CAST")
internal val ExoPlayer.u: ListenerSet<Player.Listener>
    get() {
        val field = javaClass.getDeclaredField("listeners")
        field.isAccessible = true
        return field.get(this) as ListenerSet<Player.Listener>
    }

/** Sends event eventId to every listener at once. */
internal fun <T : Any> ListenerSet<T>.e(eventId: Int, event: ListenerSet.Event<T>) = sendEvent(eventId, event)

/** Scrolls so that item position sits offset pixels below the list's top. */
internal fun LinearLayoutManager.A1(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)

/** Uploads the transport's stored events now, as attempt number attempt. */
internal fun Uploader.upload(transport: TransportContext, attempt: Int) {
    logAndUpdateState(transport, attempt)
}
