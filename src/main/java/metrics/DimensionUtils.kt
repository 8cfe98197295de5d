package metrics

import android.content.Context
import android.util.TypedValue

/** Unit conversions. */
object DimensionUtils {
    /** [dp] density-independent pixels in pixels on [context]'s display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
