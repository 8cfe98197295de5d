/*
 * Works on every down or move event, reading the fragment's section count and SectionIndexer
 * adapter each time, so it can only jump once sections are loaded.
 */
package com.velnevio.mydefaultpname.actionbar.fragments

import android.view.MotionEvent
import android.view.View
import android.widget.SectionIndexer
import com.velnevio.microscopy.R

/**
 * Touch on a side-index label (kind 1): the touched point becomes the index position and the list
 * jumps to the section under it.
 */
class SideIndexTouchListener(private val fragment: ContactIndexFragment, private val kind: Int) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind != 1) return false
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return false
        ContactIndexFragment.sideIndexX = v.left + event.x
        ContactIndexFragment.sideIndexY = v.top + event.y
        val sideIndex = fragment.findView(R.id.sideIndex)
        val count = fragment.indexItemCount
        // Consumes the event without jumping when nothing is loaded or laid out, which also keeps
        // the division below from dividing by zero.
        if (count <= 0 || sideIndex.height <= 0) return true
        val indexer = fragment.getIndexAdapter() as SectionIndexer
        // Each section gets an equal band of the index height: a 500-pixel index with 10 sections
        // and y 230 gives 230 / 50 = item 4.
        val item = (ContactIndexFragment.sideIndexY / (sideIndex.height.toDouble() / count)).toInt()
        if (item >= 0 && item < indexer.sections.size) {
            fragment.getContactList().setSelection(indexer.getPositionForSection(item))
        }
        return true
    }
}
