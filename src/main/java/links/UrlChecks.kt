package links

import android.util.Patterns

/** Checks on addresses met in web pages. */
object UrlChecks {

    /** True when the text is a well-formed web address. */
    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()
}
