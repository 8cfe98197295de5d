/*
 * Lets a tap at the far right of the lead list's search box, where its end drawable sits, empty
 * the box; the box must have an end drawable, because the check reads index 2 of its compound
 * drawables.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.MotionEvent
import android.view.View

class ClearTextTouchListener(
    private val activity: LeadListActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var consumed = false
        // A tap on the right-hand drawable clears the search text
        if (event.action == MotionEvent.ACTION_UP
            && event.rawX >= activity.edtSearch.right - activity.edtSearch.compoundDrawables[2].bounds.width()
        ) {
            activity.edtSearch.editableText.clear()
            consumed = true
        }

        // False, for any other touch, leaves the event to the search box's own handling.
        return consumed
    }
}
