package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The grid of a lead's tags, one chip per tag. When [editable], a tap toggles the tag's selection
 * and emits it on [selectionChanges].
 */
class LeadTagAdapter : RecyclerView.Adapter<LeadTagAdapter.Holder>() {

    val items: MutableList<Any> = ArrayList()

    var editable = false

    /** Text colour of the chips. */
    var color: Int = Color.BLACK

    var textColor: Int
        get() = color
        set(value) {
            color = value
        }

    val selectionChanges: PublishSubject<Tag> = PublishSubject.create()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Shows the tags of the comma-separated [tags] (all marked selected when [selected]) and returns
     * the position of the first one, or -1 when there is none.
     */
    fun indexOfTag(tags: String, selected: Boolean): Int {
        setTags(tags, selected)
        return if (items.isEmpty()) -1 else 0
    }

    fun setTags(tags: String, selected: Boolean) {
        items.clear()
        tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { items.add(Tag(it, it, selected)) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val pad = (6 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad * 2, pad, pad * 2, pad)
        text.gravity = Gravity.CENTER
        val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2)
        text.layoutParams = lp
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val tag = item as? Tag
        holder.text.text = tag?.name ?: item.toString()
        val chipColor = color
        holder.text.setTextColor(chipColor)
        holder.text.background = GradientDrawable().apply {
            cornerRadius = 40f
            setStroke(2, chipColor)
            setColor(if (tag?.selected == true) Color.argb(60, Color.red(chipColor), Color.green(chipColor), Color.blue(chipColor)) else Color.TRANSPARENT)
        }
        holder.text.setOnClickListener {
            if (editable && tag != null) {
                tag.selected = !tag.selected
                notifyItemChanged(holder.bindingAdapterPosition)
                selectionChanges.onNext(tag)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
