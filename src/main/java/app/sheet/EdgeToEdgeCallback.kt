package app.sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps a bottom sheet's content out from under the status bar: while the sheet's top is inside
 * the status bar area, its top padding makes up the difference.
 */
class EdgeToEdgeCallback(private val sheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {

    private var window: Window? = null
    private val basePaddingTop = sheet.paddingTop

    fun setWindow(window: Window?) {
        this.window = window
        setPaddingForPosition(sheet)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setPaddingForPosition(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        setPaddingForPosition(bottomSheet)
    }

    private fun setPaddingForPosition(bottomSheet: View) {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val top = if (bottomSheet.top < statusBar) basePaddingTop + statusBar - bottomSheet.top else basePaddingTop
        if (bottomSheet.paddingTop != top) {
            bottomSheet.setPadding(bottomSheet.paddingLeft, top, bottomSheet.paddingRight, bottomSheet.paddingBottom)
        }
    }
}
