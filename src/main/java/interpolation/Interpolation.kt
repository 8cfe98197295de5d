package interpolation

import kotlin.math.roundToInt

/** Linear interpolation between two values. */
object Interpolation {
    /** The value fraction of the way from start to end (fraction 0 gives start, 1 gives end), rounded. */
    @JvmStatic
    fun lerp(start: Int, fraction: Float, end: Int): Int = start + (fraction * (end - start)).roundToInt()
}
