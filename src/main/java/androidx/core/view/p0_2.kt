package androidx.core.view

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Renders HTML text (legacy mode). */
object p0_2 {
    @JvmStatic
    fun k(source: String): Spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
