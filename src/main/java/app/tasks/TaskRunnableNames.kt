package app.tasks

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.work.CoroutineWorker
import app.sync.queue.OrmDataStore
import com.google.android.material.sidesheet.SideSheetBehavior
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.messages.MessageSearchActivity
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import io.reactivex.rxjava3.android.MainThreadDisposable
import kotlinx.coroutines.Job
import java.util.concurrent.Future

/** Reads or writes a private field of a library class by its name. */
internal object LibFields {
    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(target: Any, owner: Class<*>, name: String): T = field(owner, name).get(target) as T

    fun set(target: Any, owner: Class<*>, name: String, value: Any?) = field(owner, name).set(target, value)
}

// Side sheet: its drag helper (o), its state (n) and the internal state change (x).
internal val SideSheetBehavior<*>.o: ViewDragHelper? get() = LibFields.get(this, SideSheetBehavior::class.java, "viewDragHelper")
internal val SideSheetBehavior<*>.n: Int get() = state
internal fun SideSheetBehavior<*>.x(state: Int) {
    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, state)
}

/** Moves the settling sheet one step on; true while it is still settling. */
internal fun ViewDragHelper.isSettling(): Boolean = continueSettling(true)

// Time picker: which of AM/PM is being touched (L) and the AM/PM circles (s).
internal val RadialPickerLayout.L: Int get() = LibFields.get(this, RadialPickerLayout::class.java, "mIsTouchingAmOrPm")
internal val RadialPickerLayout.s: AmPmCirclesView get() = LibFields.get(this, RadialPickerLayout::class.java, "mAmPmCirclesView")
internal var AmPmCirclesView.selectionDegrees: Int
    get() = LibFields.get(this, AmPmCirclesView::class.java, "mAmOrPmPressed")
    set(value) = setAmOrPmPressed(value)

// A coroutine worker: its result future (j) and its job (h_2).
internal val CoroutineWorker.j: WorkerFuture get() = WorkerFuture(LibFields.get(this, CoroutineWorker::class.java, "future"))
internal val CoroutineWorker.h_2: Job get() = LibFields.get(this, CoroutineWorker::class.java, "job")
internal fun Job.c(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** A worker's result future; b is a cancellation marker once the future was cancelled. */
internal class WorkerFuture(private val future: Future<*>) {
    val b: Any? get() = if (future.isCancelled) w4.a_2(false, null) else null
}

// The process lifecycle: resumed (c) and started (b) counts, pause (e) and stop (f) sent, registry (j).
internal val ProcessLifecycleOwner.c: Int get() = LibFields.get(this, ProcessLifecycleOwner::class.java, "resumedCounter")
internal val ProcessLifecycleOwner.b: Int get() = LibFields.get(this, ProcessLifecycleOwner::class.java, "startedCounter")
internal var ProcessLifecycleOwner.e: Boolean
    get() = LibFields.get(this, ProcessLifecycleOwner::class.java, "pauseSent")
    set(value) = LibFields.set(this, ProcessLifecycleOwner::class.java, "pauseSent", value)
internal var ProcessLifecycleOwner.f: Boolean
    get() = LibFields.get(this, ProcessLifecycleOwner::class.java, "stopSent")
    set(value) = LibFields.set(this, ProcessLifecycleOwner::class.java, "stopSent", value)
internal val ProcessLifecycleOwner.j: LifecycleRegistry get() = LibFields.get(this, ProcessLifecycleOwner::class.java, "registry")
internal fun LifecycleRegistry.f(event: androidx.lifecycle.Lifecycle.Event) = handleLifecycleEvent(event)

// The spherical view's surface texture (m), surface (n) and surface listeners (b).
internal var SphericalGLSurfaceView.m: SurfaceTexture?
    get() = LibFields.get(this, SphericalGLSurfaceView::class.java, "surfaceTexture")
    set(value) = LibFields.set(this, SphericalGLSurfaceView::class.java, "surfaceTexture", value)
internal var SphericalGLSurfaceView.n: Surface?
    get() = LibFields.get(this, SphericalGLSurfaceView::class.java, "surface")
    set(value) = LibFields.set(this, SphericalGLSurfaceView::class.java, "surface", value)
internal val SphericalGLSurfaceView.b: List<androidx.media3.exoplayer.b0_2>
    get() = LibFields.get(this, SphericalGLSurfaceView::class.java, "videoSurfaceListeners")

/** Runs the disposable's main-thread clean-up. */
internal fun MainThreadDisposable.onDispose() {
    MainThreadDisposable::class.java.getDeclaredMethod("onDispose").apply { isAccessible = true }.invoke(this)
}

/** The config the search screen reads: its event. */
internal fun MessageSearchActivity.getConfigSource() = conference

// The table store under the names the report task uses.
internal fun OrmDataStore.insert(row: Any) = save(row)
internal fun OrmDataStore.update(row: Any) = D(row)

/** Narrows [query] to rows whose columns equal every value of [params], values as parameters. */
internal fun OrmDataStore.applyFilters(query: QueryBuilder<*, *>, params: Map<String, String>) {
    val where = query.where()
    params.entries.forEachIndexed { i, (column, value) ->
        if (i > 0) where.and()
        where.eq(column, SelectArg(value))
    }
}

/** Hides the controls (posted as the controls' hide action). */
internal fun androidx.media3.ui.PlayerControlView.g() = hide()

/** Ends scrubbing of the time bar; [canceled] tells listeners the scrub was abandoned. */
internal fun androidx.media3.ui.DefaultTimeBar.f(canceled: Boolean) {
    androidx.media3.ui.DefaultTimeBar::class.java.getDeclaredMethod("stopScrubbing", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, canceled)
}
