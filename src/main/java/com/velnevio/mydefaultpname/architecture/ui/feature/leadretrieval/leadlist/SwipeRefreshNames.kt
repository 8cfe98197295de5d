package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.View
import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// The short names the lead list's pull-to-refresh code uses for SwipeRefreshLayout's state. Most
// of it is private to the library, so it is reached through its fields and methods by name.

private fun field(name: String) =
    SwipeRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

/** Starts or stops the refresh spinner; notify is whether the refresh listener is told. */
internal fun SwipeRefreshLayout.g(refreshing: Boolean, notify: Boolean) {
    val method = SwipeRefreshLayout::class.java.getDeclaredMethod("setRefreshing", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
    method.isAccessible = true
    method.invoke(this, refreshing, notify)
}

/** Whether the spinner is refreshing. */
internal var SwipeRefreshLayout.e: Boolean
    get() = field("mRefreshing").getBoolean(this)
    set(value) = field("mRefreshing").setBoolean(this, value)

/** Moves the spinner by offset pixels. */
internal fun SwipeRefreshLayout.h(offset: Int) {
    val method = SwipeRefreshLayout::class.java.getDeclaredMethod("setTargetOffsetTopAndBottom", Int::class.javaPrimitiveType)
    method.isAccessible = true
    method.invoke(this, offset)
}

/** Where the spinner rests while refreshing. */
internal val SwipeRefreshLayout.N: Int get() = field("mSpinnerOffsetEnd").getInt(this)

/** The spinner's start offset. */
internal val SwipeRefreshLayout.M: Int get() = field("mOriginalOffsetTop").getInt(this)

/** The spinner's current offset. */
internal val SwipeRefreshLayout.u: Int get() = field("mCurrentTargetOffsetTop").getInt(this)

/** Whether the refresh listener is told when the spinner is shown. */
internal var SwipeRefreshLayout.T: Boolean
    get() = field("mNotify").getBoolean(this)
    set(value) = field("mNotify").setBoolean(this, value)

/** The listener that ends the spinner's show animation. */
internal val SwipeRefreshLayout.V: Animation.AnimationListener? get() = field("mRefreshListener").get(this) as Animation.AnimationListener?

/** The spinner's circle view. */
internal val SwipeRefreshLayout.H: View get() = field("mCircleView").get(this) as View

/** The spinner's drawable. */
internal val SwipeRefreshLayout.O: CircularProgressDrawable get() = field("mProgress").get(this) as CircularProgressDrawable

/** The spinner's scale animation. */
internal var SwipeRefreshLayout.P: Animation?
    get() = field("mScaleAnimation").get(this) as Animation?
    set(value) = field("mScaleAnimation").set(this, value)

/** The medium animation duration in milliseconds. */
internal val SwipeRefreshLayout.t: Int get() = field("mMediumAnimationDuration").getInt(this)

/** The animation listener of the spinner's circle view. */
internal var View.b: Animation.AnimationListener?
    get() = javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as Animation.AnimationListener?
    set(value) {
        javaClass.getDeclaredMethod("setAnimationListener", Animation.AnimationListener::class.java).apply { isAccessible = true }.invoke(this, value)
    }
