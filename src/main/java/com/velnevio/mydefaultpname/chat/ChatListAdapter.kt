/*
 * Shows the chat rows in a RecyclerView. Lists submitted to loader are diffed in the background,
 * and getItemCount and onBindViewHolder both read loader.currentList, so the adapter keeps no list
 * of its own. Each bound row renders the HTML name and message, hides the unread badge at zero and
 * shows the photo or the initials. A tap pushes the row's model into subject for whoever
 * subscribes.
 */
package com.velnevio.mydefaultpname.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.velnevio.microscopy.R
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Rows of the chat list. [loader] diffs each new list against the shown one; a tapped row is
 * emitted on [subject].
 */
class ChatListAdapter : RecyclerView.Adapter<ChatListViewHolder>() {

    /**
     * Diff results are dispatched to this adapter as item change notifications; the callback's
     * generic type is cast unchecked.
     */
    val loader = AsyncListDiffer<ChatListModel>(this, ItemDiffCallback(0) as androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatListModel>)

    /**
     * A PublishSubject replays nothing, so only subscribers present at the time of a tap receive
     * it.
     */
    val subject: PublishSubject<ChatListModel> = PublishSubject.create()

    override fun getItemCount(): Int = loader.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListViewHolder =
        ChatListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_list, parent, false))

    override fun onBindViewHolder(holder: ChatListViewHolder, position: Int) {
        val model = loader.currentList[position]
        holder.titleView.text = HtmlCompat.fromHtml(model.userName, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // A null message shows as empty text.
        holder.subTitleView.text = HtmlCompat.fromHtml(model.message ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.dateTimeView.text = model.dateTime
        holder.countView.text = model.unreadMessageCount.toString()
        // The badge is hidden unless the count is above zero.
        holder.countView.visibility = if (model.unreadMessageCount > 0) View.VISIBLE else View.GONE
        // Without a photo the initials of the name stand in for it.
        val photo = model.thumbnailUrl
        // Both views get their visibility set on every bind because rows are recycled, and a
        // previous row's state would otherwise linger.
        if (photo.isNullOrEmpty()) {
            holder.thumbnailView.visibility = View.GONE
            holder.initialsView.visibility = View.VISIBLE
            // Initials come from the plain text of the name, so HTML tags or entities never become
            // letters.
            holder.initialsView.text = initials(HtmlCompat.fromHtml(model.userName, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        } else {
            holder.initialsView.visibility = View.GONE
            holder.thumbnailView.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(photo, holder.thumbnailView)
        }
        // The listener is replaced on each bind, so it captures the model now at this position.
        holder.rootView.setOnClickListener { subject.onNext(model) }
    }

    /**
     * Empty pieces from repeated spaces are dropped, and at most two words count; for example,
     * "ada  lovelace king" gives "AL" and an empty name gives "".
     */
    private fun initials(name: String): String =
        name.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.substring(0, 1).uppercase() }
}
