package colors

/** Colour arithmetic on packed ARGB ints. */
object ColorMath {
    /** color with its alpha replaced by alpha (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)
}
