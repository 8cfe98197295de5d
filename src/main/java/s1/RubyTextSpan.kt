package s1

/** Ruby (small annotation) [text] shown at [position] (over, under...) the spanned characters. */
class RubyTextSpan(@JvmField val text: String, @JvmField val position: Int) {
    companion object {
        const val FIELD_TEXT = "0"
        const val FIELD_POSITION = "1"
    }
}
