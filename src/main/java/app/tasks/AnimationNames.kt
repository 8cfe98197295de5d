package app.tasks

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.transition.Transition
import com.google.android.material.internal.ClippableRoundedCornerLayout
import java.util.WeakHashMap

// The short names the animation listeners use for library members. The library keeps some of
// them to itself (the time bar's scrubber scale and seek bounds, a transition's running
// animators); those are reached by reflection.

private val scrimColors = WeakHashMap<DrawerLayout, Int>()

/** The drawer's scrim colour (ARGB), drawn over the content while the drawer is open. */
internal var DrawerLayout.f: Int
    get() = scrimColors[this] ?: DrawerScrim.COLOR
    set(value) {
        scrimColors[this] = value
        setScrimColor(value)
    }

/** Closes the drawer view, animated or at once. */
internal fun DrawerLayout.b(drawerView: View, animate: Boolean) = closeDrawer(drawerView, animate)

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

private val scrubberScaleField by lazy { field(DefaultTimeBar::class.java, "scrubberScale") }
private val seekBoundsField by lazy { field(DefaultTimeBar::class.java, "seekBounds") }
private val currentAnimatorsField by lazy { field(Transition::class.java, "mCurrentAnimators") }

/** How large the time bar's scrubber is drawn, 0 (hidden) to 1. */
internal var DefaultTimeBar.S: Float
    get() = scrubberScaleField.getFloat(this)
    set(value) = scrubberScaleField.setFloat(this, value)

/** The area of the time bar that takes seeks; the scrubber is drawn within it. */
internal val DefaultTimeBar.b: Rect
    get() = seekBoundsField.get(this) as Rect

/** The animators of this transition that have started and not yet ended. */
@Suppress("UNCHECKED_CAST")
internal val Transition.v: ArrayList<Animator>
    get() = currentAnimatorsField.get(this) as ArrayList<Animator>

/** Clips the layout to these bounds with this corner radius. */
internal fun ClippableRoundedCornerLayout.a(left: Int, top: Int, right: Int, bottom: Int, cornerRadius: Float) =
    updateClipBoundsAndCornerRadius(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), cornerRadius)
