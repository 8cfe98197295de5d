/*
 * Adapter for a list that mixes header rows and contact rows in one items list. Any AppUser entry
 * becomes a contact row, and any other entry becomes a header showing its toString(). A contact
 * row loads its photo through the image loader with shared display options. It falls back to
 * initials on a border-colored tile when the photo URL is empty, or when loading fails and
 * ContactImageListener calls back into bindFallbackName. Tapping a contact row emits that AppUser
 * on subject.
 */
package com.velnevio.mydefaultpname.chat.contacts

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter as h0_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.nostra13.universalimageloader.core.c_2
import compat.ContextColors
import imageadapter.ImageAdapter
import imageloading.ImageAdapters
import imageloading.ImageOptions
import io.reactivex.rxjava3.subjects.PublishSubject
import app.support.AppUtils

class ContactListAdapter : h0_2<RecyclerView.ViewHolder>() {
    /**
     * Row order follows this list, and each element's type picks the row kind in getItemViewType.
     */
    val items = ArrayList<Any>()
    val imageLoader: ImageAdapter = ImageAdapters.getImageAdapter(0)
    val displayOptions: ImageOptions
    /**
     * Emits the tapped AppUser, and a PublishSubject delivers only to subscribers present at the
     * moment of the tap.
     */
    val subject = PublishSubject.create<Any>()

    /**
     * Built once per adapter, so every row's image request shares the same display options.
     */
    init {
        val options = c_2()
        options.e = true
        options.d = true
        options.c = true
        val imageOptions = ImageOptions()
        imageOptions.options = null
        imageOptions.options = c_2(options)
        displayOptions = imageOptions
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 is a header row and anything else is a contact row, matching what getItemViewType returns.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_chat_contact_list_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            val contactView = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_chat_contact_list, parent, false)
            return ChatContactViewHolder(contactView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.headerTitleView.text = items[position].toString()
        } else if (holder is ChatContactViewHolder) {
            // This cast holds because getItemViewType returns 2 only for AppUser, and any type
            // other than 1 creates a ChatContactViewHolder.
            val contact = items[position] as AppUser
            val fullName = contact.chatUserName
            holder.titleView.text = fullName
            val company = contact.organization
            holder.subTitleView.text = company
            val imageUrl = contact.photo

            // A null or empty photo goes straight to initials. Otherwise the initials are hidden
            // first, so a recycled row that showed initials does not cover the new image.
            if (imageUrl != null && imageUrl.length != 0) {
                holder.initialsView.visibility = View.GONE
                imageLoader.displayImage(
                    holder.thumbnailView,
                    contact.photo,
                    displayOptions,
                    ContactImageListener(this, holder, fullName)
                )
            } else {
                bindFallbackName(holder, fullName!!)
            }

            // The listener is reattached on every bind, so a recycled row emits the contact it
            // currently shows.
            holder.b.setOnClickListener { subject.onNext(contact) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: items = ["A", user] gives types 1 and 2, so a header row followed by a contact
        // row.
        return if (items[position] is AppUser) 2 else 1
    }

    /**
     * Shared by the empty-URL path and the listener's failure path. It shows the initials over a
     * thumbnail filled with the border color.
     */
    fun bindFallbackName(holder: ChatContactViewHolder, name: String) {
        val initials = AppUtils.getInitials(name)
        holder.initialsView.visibility = View.VISIBLE
        holder.initialsView.text = initials

        val borderColor =
            ContextColors.getColor(holder.thumbnailView.context, R.color.chat_list_border_color)
        holder.thumbnailView.setImageDrawable(ColorDrawable(borderColor))
    }
}
