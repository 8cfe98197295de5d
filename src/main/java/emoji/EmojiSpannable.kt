package emoji

import android.text.Spannable

/** The text being given emoji spans. */
class EmojiSpannable(val text: Spannable) {
    fun setSpan(span: Any, start: Int, end: Int, flags: Int) = text.setSpan(span, start, end, flags)

    override fun toString(): String = text.toString()
}
