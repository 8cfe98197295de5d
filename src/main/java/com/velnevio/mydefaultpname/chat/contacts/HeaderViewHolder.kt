package com.velnevio.mydefaultpname.chat.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A header row of the contacts list. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerTitleView: TextView = view as TextView
}
