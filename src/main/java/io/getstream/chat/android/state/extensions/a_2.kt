package io.getstream.chat.android.state.extensions

import android.text.style.URLSpan
import java.util.Locale

/**
 * Makes the span for a linkified match: kind 23 a web link (a match with no scheme gets "http://"),
 * kind 24 an e-mail link ("mailto:").
 */
class a_2(private val kind: Int) : (String) -> Any? {
    override fun invoke(match: String): Any? = when (kind) {
        23 -> URLSpan(if (match.lowercase(Locale.US).matches(Regex("^[a-z][a-z0-9+.-]*://.*"))) match else "http://$match")
        24 -> URLSpan("mailto:$match")
        else -> throw IllegalArgumentException("Unknown span kind $kind")
    }
}
