package util

/** Checks of text values read from the server. */
object StringChecks {
    /** Whether text is a set flag: "1", "true" or "yes" (any case). */
    @JvmStatic
    fun isTrue(text: String?): Boolean {
        val t = text?.trim() ?: return false
        return t == "1" || t.equals("true", ignoreCase = true) || t.equals("yes", ignoreCase = true)
    }

    /** Whether text holds something other than blanks. */
    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = text != null && text.trim().isNotEmpty()

    /** Whether text is set and not blank. */
    @JvmStatic
    fun hasValue(text: String?): Boolean = isNotEmpty(text)
}
