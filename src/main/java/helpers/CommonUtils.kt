package helpers

import text.StringUtils

/** Small checks used across the app. */
object CommonUtils {
    /** A yes/no flag stored as text: "1" or "true" is yes. */
    @JvmStatic
    fun isYes(value: String?): Boolean = StringUtils.isTrue(value)

    /**
     * The first of [patterns] that [mimeType] matches, or null. A pattern part "*" matches any
     * type or subtype ("image/png" matches "image/png", "image/(star)" and "(star)/(star)"). A
     * missing or malformed type throws IllegalArgumentException.
     */
    @JvmStatic
    fun matchMimeType(mimeType: String?, patterns: Array<String>): String? {
        val parts = mimeType?.trim()?.lowercase()?.split("/")
        require(parts != null && parts.size == 2 && parts[0].isNotEmpty() && parts[1].isNotEmpty()) {
            "Not a MIME type: $mimeType"
        }
        return patterns.firstOrNull { pattern ->
            val p = pattern.trim().lowercase().split("/")
            p.size == 2 && (p[0] == "*" || p[0] == parts[0]) && (p[1] == "*" || p[1] == parts[1])
        }
    }
}
