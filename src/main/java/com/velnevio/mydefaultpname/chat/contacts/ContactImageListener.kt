/*
 * Image-load callback for one contact row that acts only when loading fails, asking the owning
 * adapter to show the contact's initials in that row. The start, complete and cancel callbacks do
 * nothing.
 */
package com.velnevio.mydefaultpname.chat.contacts

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.CallbackDispatcher
import imageloading.ImageLoadCallback

class ContactImageListener : ImageLoadCallback {
    val adapter: ContactListAdapter
    val holder: RecyclerView.ViewHolder
    val fullName: String?

    constructor(
        listAdapter: ContactListAdapter,
        holder: RecyclerView.ViewHolder,
        fullName: String?
    ) {
        this.adapter = listAdapter
        this.holder = holder
        this.fullName = fullName
    }

    override fun onLoadingStarted(view: View, s: String) {

    }

    override fun onLoadingFailed(s: String, view: View, failReason: CallbackDispatcher) {
        // The cast assumes this listener was built for a contact row, and fullName must be
        // non-null or the !! throws.
        adapter.bindFallbackName(holder as ChatContactViewHolder, fullName!!)
    }

    override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {

    }

    override fun onLoadingCancelled(view: View, s: String) {

    }

}
