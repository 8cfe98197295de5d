/*
 * Shows one text per lead, chosen by the category tag, and narrows the rows by search text.
 * allLeads keeps the full list and shown holds the rows on screen. updateDataSet resets both lists
 * and the category, while the filter replaces only shown.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Rows of the lead list. Each row shows the lead's value for the selected category (name, title,
 * organisation, state or rating); [filter] narrows the rows to those containing the search text,
 * which arrives through [searchSubject]. A tap goes to [LeadListConsumer] kind 0 (profile or drill-down).
 */
class LeadListAdapter(
    leads: MutableList<Lead>,
    private var categoryTag: String,
) : RecyclerView.Adapter<LeadListAdapter.Holder>(), Filterable {

    /**
     * Every filter pass starts from this full list, so one search never narrows the result of the
     * last.
     */
    private var allLeads: MutableList<Lead> = leads
    /**
     * Starts as the same list object as allLeads, so every lead shows until a filter publishes.
     */
    private var shown: List<Lead> = leads

    val searchSubject: PublishSubject<String?> = PublishSubject.create()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The text the row of [lead] shows for the current category. */
    fun toSearchText(lead: Lead): String = when (categoryTag) {
        "Title" -> lead.pos
        "Org" -> lead.org
        "State" -> lead.state
        "Rating" -> lead.stars
        else -> lead.fulln2 ?: listOfNotNull(lead.fn, lead.ln).joinToString(" ")
    } ?: ""

    /**
     * Drops any active filter and switches the row text to the new category, so the whole list
     * redraws.
     */
    fun updateDataSet(leads: MutableList<Lead>, categoryTag: String) {
        this.allLeads = leads
        this.shown = leads
        this.categoryTag = categoryTag
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // 12 dp in pixels; a density of 2.0 gives 24 px of padding on each side.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val lead = shown[position]
        holder.text.text = toSearchText(lead)
        // The row's context must be the LeadListActivity, or the cast throws.
        holder.text.setOnClickListener { LeadListConsumer(0, it.context as LeadListActivity, this).accept(lead) }
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val term = constraint?.toString()?.trim().orEmpty()
            // A null or blank term keeps all leads; the term "ac" matches the row text "Acme",
            // since case is ignored.
            val matches = if (term.isEmpty()) allLeads else allLeads.filter { toSearchText(it).contains(term, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Only shown is replaced, so allLeads stays whole for the next search.
            shown = results.values as List<Lead>
            notifyDataSetChanged()
        }
    }
}
