package app.dispatch3

import android.animation.Animator
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Short names the dispatchers use for library members; private ones are reached by reflection.

private fun Any.field(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).also { it.isAccessible = true }

private fun Any.call(owner: Class<*>, name: String) {
    owner.getDeclaredMethod(name).also { it.isAccessible = true }.invoke(this)
}

/** Bottom system-window inset. */
fun WindowInsetsCompat.a(): Int = getInsets(WindowInsetsCompat.Type.systemBars()).bottom

/** Left system-window inset. */
fun WindowInsetsCompat.b(): Int = getInsets(WindowInsetsCompat.Type.systemBars()).left

/** Right system-window inset. */
fun WindowInsetsCompat.c(): Int = getInsets(WindowInsetsCompat.Type.systemBars()).right

/** Whether the bar pads itself by the bottom inset. */
val BottomAppBar.s: Boolean get() = field(BottomAppBar::class.java, "paddingBottomSystemWindowInsets").getBoolean(this)

/** Whether the bar pads itself by the left inset. */
val BottomAppBar.t: Boolean get() = field(BottomAppBar::class.java, "paddingLeftSystemWindowInsets").getBoolean(this)

/** Whether the bar pads itself by the right inset. */
val BottomAppBar.u: Boolean get() = field(BottomAppBar::class.java, "paddingRightSystemWindowInsets").getBoolean(this)

var BottomAppBar.bottomInset: Int
    get() = field(BottomAppBar::class.java, "bottomInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "bottomInset").setInt(this, value)

var BottomAppBar.leftInset: Int
    get() = field(BottomAppBar::class.java, "leftInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "leftInset").setInt(this, value)

var BottomAppBar.rightInset: Int
    get() = field(BottomAppBar::class.java, "rightInset").getInt(this)
    set(value) = field(BottomAppBar::class.java, "rightInset").setInt(this, value)

/** The running mode animation, if any. */
val BottomAppBar.e: Animator? get() = field(BottomAppBar::class.java, "modeAnimator").get(this) as Animator?

/** Moves the fab cutout and the fab to the fab's position. */
fun BottomAppBar.h() = call(BottomAppBar::class.java, "setCutoutStateAndTranslateFab")

/** Moves the action menu to its place for the fab's position. */
fun BottomAppBar.g() = call(BottomAppBar::class.java, "setActionMenuViewPosition")

/** The direction(s) a view may be swiped away in. */
val SwipeDismissBehavior<*>.h: Int get() = field(SwipeDismissBehavior::class.java, "swipeDirection").getInt(this)

/** Told when a view is swiped away. */
val SwipeDismissBehavior<*>.c: SwipeDismissBehavior.OnDismissListener? get() = listener

/** The page shown. */
val ViewPager2.f: Int get() = currentItem

/** Whether the user may swipe between pages. */
val ViewPager2.w: Boolean get() = isUserInputEnabled

/** Shows page [item], animating when [smoothScroll]. */
fun ViewPager2.f(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)

/** The callbacks told of the sheet's state changes and slides. */
@Suppress("UNCHECKED_CAST")
val BottomSheetBehavior<*>.o0: ArrayList<BottomSheetBehavior.BottomSheetCallback>
    get() = field(BottomSheetBehavior::class.java, "callbacks").get(this) as ArrayList<BottomSheetBehavior.BottomSheetCallback>
