/*
 * Handles touches for two screens, chosen by mode: 0 is a section index on the lead list, and any
 * other value is the rating bar on a lead profile. host and payload must match the mode, because
 * each branch casts them.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.TaskDispatcher
import app.sort.LeadSection
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import kotlin.jvm.internal.Ref

class ListTouchListener(
    private val host: BaseActivity,
    private val payload: Any,
    private val mode: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as LeadListActivity
                val sections = payload as List<LeadSection>
                val touchedText = (view as TextView).text.toString()
                // Every section whose title equals the touched text is passed, in list order, with
                // offset 0 to the layout manager's A1; the touch is always consumed.
                for (section in sections) {
                    if (section.title == touchedText) {
                        (activity.leadListView.v as LinearLayoutManager).A1(section.position, 0)
                    }
                }
                return true
            }
            else -> {
                val activity = host as LeadProfileActivity
                val finalRating = payload as Ref.FloatRef
                // On ACTION_DOWN the rating before the touch is kept in finalRating, and on
                // ACTION_UP a TaskDispatcher mode 6 task is posted to the main thread 10 ms later.
                // Returning false lets the rating bar handle the touch itself first.
                if (!activity.ignoreRatingChange) {
                    if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                        finalRating.element = activity.leadRating.rating
                    }
                    if ((event != null) && (event.action == MotionEvent.ACTION_UP)) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            TaskDispatcher(6, finalRating, activity),
                            10L
                        )
                    }
                }
                return false
            }
        }
    }
}
