package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads the dates of event settings; null when the text is empty or in no known form. */
object DateParser {
    private val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "yyyy-MM-dd")

    @JvmStatic
    fun parse(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in patterns) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text.trim())
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }
}
