package s1

/** Emphasis marks on the spanned characters: the mark's shape and fill, and its position. */
class Presentable(@JvmField val markShape: Int, @JvmField val markFill: Int, @JvmField val position: Int) {
    companion object {
        const val FIELD_MARK_SHAPE = "0"
        const val FIELD_MARK_FILL = "1"
        const val FIELD_POSITION = "2"
    }
}
