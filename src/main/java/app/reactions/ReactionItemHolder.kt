package app.reactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher

/** One reaction a user can pick: its type value (e.g. "like"). */
class ReactionItem(@JvmField val value: String)

/** Told the value of the reaction the user picked. */
fun interface ReactionValueCallback {
    fun onValue(value: String)
}

/** A row of the reaction picker; a click hands the bound reaction's value to [callback]. */
class ReactionItemHolder(itemView: View, @JvmField val callback: ReactionValueCallback) :
    RecyclerView.ViewHolder(itemView) {

    lateinit var reactionItem: ReactionItem

    fun bind(item: ReactionItem) {
        reactionItem = item
        itemView.setOnClickListener(ClickDispatcher(this, 25))
    }
}
