package com.velnevio.mydefaultpname.chat.contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R

/** A contact row: photo or initials, name and organisation; [b] is the row, which a tap selects. */
class ChatContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val b: View = view
    val thumbnailView: ImageView = view.findViewById(R.id.iv_thumbnail)
    val initialsView: TextView = view.findViewById(R.id.tv_initials)
    val titleView: TextView = view.findViewById(R.id.tv_title)
    val subTitleView: TextView = view.findViewById(R.id.tv_sub_title)
}
