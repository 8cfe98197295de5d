package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Sends the search box text to the list adapter's search subject on every change, and puts the
 * clear-text touch handling on the search box.
 */
class SearchTextWatcher(
    private val context: LeadListActivity,
    private val textListener: View.OnTouchListener,
) : TextWatcher {

    init {
        context.edtSearch.setOnTouchListener(textListener)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val adapter = context.leadListView.adapter as? LeadListAdapter ?: return
        adapter.searchSubject.onNext(s?.toString() ?: "")
    }
}
