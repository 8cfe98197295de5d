package emoji

/** Marks each emoji found in a text with a span, building the spanned text as it goes. */
interface EmojiSpanCallback {
    fun applySpan(text: CharSequence, start: Int, end: Int, metrics: EmojiMetadata): Boolean
    fun getSpannable(): Any?
}
