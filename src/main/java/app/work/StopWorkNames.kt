package app.work

import androidx.appcompat.widget.ActionMenuView
import androidx.work.Logger
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.material.bottomappbar.BottomAppBar

// Short names StopWorkRunnable uses for library members; the protected one is reached by reflection.

/** Logs [message] under [tag] at debug level. */
fun Logger.a(tag: String, message: String) = debug(tag, message)

/** The horizontal translation of the bar's action menu for the fab [alignment] mode and [attached] state. */
fun BottomAppBar.b(menu: ActionMenuView, alignment: Int, attached: Boolean): Int =
    BottomAppBar::class.java.getDeclaredMethod("getActionMenuViewTranslationX", ActionMenuView::class.java, Int::class.java, Boolean::class.java)
        .also { it.isAccessible = true }.invoke(this, menu, alignment, attached) as Int

/** The work spec id and generation the token's run is of. */
val StartStopToken.a: WorkGenerationalId get() = id

/** The work spec id. */
val WorkGenerationalId.a: String get() = workSpecId
