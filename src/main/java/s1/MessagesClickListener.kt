package s1

/** Marks the spanned text as spoken by the voice [name]. */
class MessagesClickListener(@JvmField val name: String) {
    companion object {
        const val FIELD_NAME = "0"
    }
}
