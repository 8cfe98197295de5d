package sizing

import androidx.work.a0_2

/** A size given in pixels. */
data class PixelDimension(@JvmField val px: Int) : a0_2()
