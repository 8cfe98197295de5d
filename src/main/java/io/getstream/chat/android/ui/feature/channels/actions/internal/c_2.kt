package io.getstream.chat.android.ui.feature.channels.actions.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher
import io.getstream.chat.android.models.Member

/** A member row of the channel actions sheet: a click hands the bound member ([N]) to [M]. */
class c_2(itemView: View, @JvmField val M: (Member) -> Unit) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var N: Member? = null

    fun bind(member: Member) {
        N = member
        itemView.setOnClickListener(ClickDispatcher(this, 27))
    }
}
