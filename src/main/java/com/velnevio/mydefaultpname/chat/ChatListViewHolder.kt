/*
 * Holds one chat-list row and looks up its thumbnail, initials, title, subtitle, count and
 * date-time children once at construction, so binding code can reuse them without repeated
 * findViewById calls.
 */
package com.velnevio.mydefaultpname.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R

class ChatListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view

    val thumbnailView: ImageView = view.findViewById(R.id.iv_thumbnail)
    val initialsView: TextView = view.findViewById(R.id.tv_initials)
    val titleView: TextView = view.findViewById(R.id.tv_title)
    val subTitleView: TextView = view.findViewById(R.id.tv_sub_title)
    val countView: TextView = view.findViewById(R.id.tv_count)
    val dateTimeView: TextView = view.findViewById(R.id.tv_date_time)

}
