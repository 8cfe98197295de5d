/*
 * Hosts any content view inside a bottom sheet. The constructor pins container to the bottom of a
 * CoordinatorLayout under behavior, and setContentView swaps only the container's children. A tap
 * outside the sheet cancels the dialog only when both flags kept here allow it.
 */
package app.sheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A dialog whose content is a bottom sheet ([container]) moved by [behavior]. */
class SheetDialog(context: Context) : AppCompatDialog(context) {
    /** The callback that keeps the sheet clear of the status bar, made from the latest insets. */
    @JvmField
    var edgeToEdgeCallback: EdgeToEdgeCallback? = null

    @JvmField
    val container = FrameLayout(context)

    @JvmField
    val behavior = BottomSheetBehavior<FrameLayout>()

    private var cancelable = true
    private var canceledOnTouchOutside = true

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Allowing outside-touch cancel also turns cancelable on, so a later outside tap can
        // cancel even after setCancelable(false).
        if (cancel) cancelable = true
        canceledOnTouchOutside = cancel
    }

    init {
        val coordinator = CoordinatorLayout(context)
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        params.behavior = behavior
        coordinator.addView(container, params)
        // Clickable, so a tap on the sheet itself is consumed there and never reaches the
        // coordinator's cancel listener.
        container.isClickable = true
        coordinator.setOnClickListener { if (cancelable && canceledOnTouchOutside) cancel() }
        // super is needed here: the override below would put the coordinator into its own
        // container.
        super.setContentView(coordinator)
    }

    override fun setContentView(view: View) {
        container.removeAllViews()
        container.addView(view)
    }
}
