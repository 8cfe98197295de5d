/*
 * Inflates one row per item with the config's layout and passes each row and item to the config's
 * binder. The adapter keeps no copy of its own: items, binder and listener are read from the
 * config at every call.
 */
package com.velnevio.mydefaultpname.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sort.RowConfig

/** A recycler list of [RowConfig.items], each row [RowConfig.layoutId] bound by its binder; a tap tells the listener its position. */
class RecyclerSectionAdapter(context: Context, @JvmField val config: RowConfig) :
    RecyclerView.Adapter<RecyclerSectionAdapter.Row>() {

    private val inflater = LayoutInflater.from(context)

    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = Row(inflater.inflate(config.layoutId, parent, false))
        row.itemView.setOnClickListener {
            // The position is read at click time because holders are reused for other positions.
            val position = row.bindingAdapterPosition
            // NO_POSITION comes up while a row is being removed or is not yet laid out, and such
            // clicks are ignored.
            if (position != RecyclerView.NO_POSITION) config.listener?.onRowClick(position)
        }
        return row
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        config.binder.bind(holder.itemView, config.items[position])
    }

    override fun getItemCount(): Int = config.items.size
}
