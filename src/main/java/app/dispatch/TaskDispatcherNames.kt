package app.dispatch

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.Timepoint

/** Enqueues [request] as the unique work [name], handled by [policy] when such work is pending. */
internal fun WorkManager.enqueueUnique(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) =
    enqueueUniqueWork(name, policy, request)

private val picker = RadialPickerLayout::class.java

private fun RadialPickerLayout.field(name: String) = picker.getDeclaredField(name).apply { isAccessible = true }

private fun RadialPickerLayout.call(name: String, types: Array<Class<*>>, vararg args: Any?): Any? =
    picker.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(this, *args)

// The time picker under its short names: moving (M), the last value selected (e), the degrees the
// touch went down at (O), the selection listener (h_2) and the steps d, g, f, a.
internal var RadialPickerLayout.M: Boolean
    get() = field("mDoingMove").getBoolean(this)
    set(value) = field("mDoingMove").setBoolean(this, value)

internal var RadialPickerLayout.e: Timepoint?
    get() = field("mLastValueSelected").get(this) as Timepoint?
    set(value) = field("mLastValueSelected").set(this, value)

internal val RadialPickerLayout.O: Int get() = field("mDownDegrees").getInt(this)

internal val RadialPickerLayout.h_2: RadialPickerLayout.OnValueSelectedListener
    get() = field("mListener").get(this) as RadialPickerLayout.OnValueSelectedListener

/** The time at [degrees], on the inner circle or not. */
internal fun RadialPickerLayout.d(degrees: Int, isInnerCircle: Boolean, forceToVisibleValue: Boolean): Timepoint? =
    call("getTimeFromDegrees", arrayOf(Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!),
        degrees, isInnerCircle, forceToVisibleValue) as Timepoint?

/** [time] rounded to a selectable time for the item showing. */
internal fun RadialPickerLayout.g(time: Timepoint?, currentItemShowing: Int): Timepoint? =
    call("roundToValidTime", arrayOf(Timepoint::class.java, Int::class.javaPrimitiveType!!), time, currentItemShowing) as Timepoint?

/** Moves the selector to [time]. */
internal fun RadialPickerLayout.f(time: Timepoint?, forceDrawDot: Boolean, index: Int) {
    call("reselectSelector", arrayOf(Timepoint::class.java, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), time, forceDrawDot, index)
}

/** The item showing (hours, minutes or seconds). */
internal fun RadialPickerLayout.a(): Int = currentItemShowing

/** Tells the listener [time] was selected. */
internal fun RadialPickerLayout.OnValueSelectedListener.u(time: Timepoint?) = onValueSelected(time)

private val playerView = androidx.media3.ui.PlayerView::class.java

// The player view's image view (h_2) and shutter (e), and its image aspect ratio update (c).
internal val androidx.media3.ui.PlayerView.h_2: android.widget.ImageView?
    get() = playerView.getDeclaredField("imageView").apply { isAccessible = true }.get(this) as android.widget.ImageView?

internal val androidx.media3.ui.PlayerView.e: android.view.View?
    get() = playerView.getDeclaredField("shutterView").apply { isAccessible = true }.get(this) as android.view.View?

internal fun androidx.media3.ui.PlayerView.c() {
    playerView.getDeclaredMethod("updateImageViewAspectRatio").apply { isAccessible = true }.invoke(this)
}
