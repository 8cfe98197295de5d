package f5

import androidx.work.a0_2

/** A size: width a and height b. */
data class f_2(@JvmField val a: a0_2, @JvmField val b: a0_2)
