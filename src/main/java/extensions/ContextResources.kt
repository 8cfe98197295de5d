package extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/** The color [id] resolved against this context's theme. */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The dimension [id] in whole pixels for this context's configuration. */
fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
