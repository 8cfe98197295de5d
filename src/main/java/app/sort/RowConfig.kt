package app.sort

/** What a section adapter shows: its rows, how one is bound, the row layout and who hears a row's tap. */
class RowConfig {
    @JvmField var items: List<*> = emptyList<Any>()
    @JvmField var binder: RowBinder = RowBinder()
    @JvmField var layoutId: Int = 0
    @JvmField var listener: RowListener? = null

    /** Told the position of a tapped row. */
    fun interface RowListener {
        fun onRowClick(position: Int)
    }
}
