package x3

import androidx.recyclerview.widget.DiffUtil

/** Diff rules for a chat list: [b] tells whether two items are the same item, [a] whether it looks the same. */
abstract class b_2 : DiffUtil.ItemCallback<Any>() {
    abstract fun a(oldItem: Any, newItem: Any): Boolean
    abstract fun b(oldItem: Any, newItem: Any): Boolean

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = b(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = a(oldItem, newItem)
}
