package units

import android.content.res.Resources

/** Converts density-independent pixels to pixels on this device. */
fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
