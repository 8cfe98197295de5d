/*
 * On a rating bar change, unless the activity ignores changes, sends the new rating for the
 * current lead through a request observed by the view model.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.widget.RatingBar
import io.reactivex.rxjava3.subjects.BehaviorSubject
import welrira.SetLeadStatusCommand
import request.LeadRequestHolder

/**
 * Saves the changed star rating unless rating changes are currently ignored.
 */
internal class RatingChangeListener(
    private val activity: LeadProfileActivity,
) : RatingBar.OnRatingBarChangeListener {
    /**
     * fromUser is not checked, so a change made from code is also saved unless ignoreRatingChange
     * is true at that moment.
     */
    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (!activity.ignoreRatingChange) {
            val leadAccountID = activity.intent.getStringExtra("LeadAccountID")
            if (leadAccountID != null) {
                val viewModel = activity.viewModel
                // toInt truncates, so 3.5 stars are saved as 3.
                val params = SetLeadStatusCommand(leadAccountID, rating.toInt())
                val holder = LeadRequestHolder(params, SetRatingsLambda(viewModel, params), 4)
                val observer = LeadProfileObserver(viewModel, 1)
                (holder.subject as BehaviorSubject<*>).subscribe(observer)
            }
        }
    }
}
