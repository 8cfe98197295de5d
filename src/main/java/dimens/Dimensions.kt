package dimens

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource as a whole pixel size (rounded, at least 1px for a non-zero size). */
fun Context.getDimensionPixels(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
