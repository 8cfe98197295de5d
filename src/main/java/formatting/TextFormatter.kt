package formatting

/** Text shaping for detail screens. */
object TextFormatter {
    /** "City, ST", or whichever of the two is given; null when neither is. */
    @JvmStatic
    fun formatCityState(city: String?, state: String?): String? {
        val parts = listOf(city, state).filter { !it.isNullOrBlank() }.map { it!!.trim() }
        return if (parts.isEmpty()) null else parts.joinToString(", ")
    }
}
