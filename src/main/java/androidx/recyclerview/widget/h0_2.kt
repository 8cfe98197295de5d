package androidx.recyclerview.widget

/** Hands list changes to a list adapter: a_3 tells it of inserted (e) and removed (f) ranges. */
class h0_2(adapter: RecyclerView.Adapter<*>) {
    @JvmField
    val a_3 = Notifier(adapter)

    class Notifier(private val adapter: RecyclerView.Adapter<*>) {
        /** count items were inserted at start. */
        fun e(start: Int, count: Int) = adapter.notifyItemRangeInserted(start, count)

        /** count items were removed at start. */
        fun f(start: Int, count: Int) = adapter.notifyItemRangeRemoved(start, count)
    }
}
