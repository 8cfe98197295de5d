package interpolation

/** Interpolation helpers. */
object MathUtils {
    /** The value [fraction] of the way from [start] to [end], e.g. lerp(0, 0.5f, 100) = 50. */
    @JvmStatic
    fun lerp(start: Int, fraction: Float, end: Int): Int = start + Math.round(fraction * (end - start))
}
