package app.userreactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher

/** The click target of a "who reacted" row: [c] is the reactions view the row sits in. */
class UserReactionClickListener(@JvmField val c: Any)

/** A row of the "who reacted" list; a click closes the reactions dialog the list belongs to. */
class UserReactionHolder(itemView: View, @JvmField val clickListener: UserReactionClickListener) :
    RecyclerView.ViewHolder(itemView) {

    /** The bound row's data (the user and the reaction type); set by [bind]. */
    lateinit var userReactionItem: Any

    fun bind(item: Any) {
        userReactionItem = item
        itemView.setOnClickListener(ClickDispatcher(this, 26))
    }
}
