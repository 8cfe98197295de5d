/*
 * Handles two callbacks for the lead list screen. A returned activity result reloads one lead by
 * the account ID it carries. A refresh request either asks the user to wait or shows the refresh
 * indicator and reloads the whole list. Both reloads wrap a supplier from this package in a
 * LeadRequestHolder and subscribe a SettingsClickListener to its subject, with a different mode
 * number for each request.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.popups.PopupActivity
import io.reactivex.rxjava3.subjects.BehaviorSubject
import welrira.ResetLeadCommand
import request.LeadRequestHolder

class LeadListCallback(
    private val activity: LeadListActivity,
) : d.b_2<d.a_2>, e4.i_2 {
    /**
     * Reads the "LeadAccountID" extra, the same key LeadListConsumer puts on the profile intent;
     * with no result data the ID is null, and LeadListViewModelGetLead1 then fails on its non-null
     * check.
     */
    override fun b(result: d.a_2) {
        val data = result.c
        val accountId = data?.getStringExtra("LeadAccountID")
        qr.a_2.a()
        val viewModel = activity.viewModel
        val params = ResetLeadCommand(accountId)
        val request = LeadRequestHolder(params, LeadListViewModelGetLead1(viewModel, params), 4)
        (request.subject as BehaviorSubject<*>).subscribe(
            SettingsClickListener(
                viewModel,
                2
            )
        )
    }

    override fun m() {
        // When this check passes, nothing is reloaded: a please-wait popup opens and
        // pullToRefresh.g is called with false, false.
        if (com.twitter.sdk.android.tweetui.l_2.b(activity)) {
            activity.startActivity(
                PopupActivity.createIntent(
                    activity,
                    activity.getString(R.string.please_wait),
                    activity.getString(R.string.lead_pushing_alert_msg)
                )
            )
            activity.pullToRefresh.g(false, false)
        } else {
            val layout = activity.pullToRefresh
            if (!layout.e) {
                // Shows the refresh spinner with its scale-up animation
                layout.e = true
                layout.h(layout.N + layout.M - layout.u)
                layout.T = false
                val listener = layout.V
                layout.H.setVisibility(0)
                layout.O.setAlpha(255)
                val scaleAnimation = e4.g_2(layout, 0)
                layout.P = scaleAnimation
                scaleAnimation.setDuration(layout.t.toLong())
                if (listener != null) {
                    layout.H.b = listener
                }
                layout.H.clearAnimation()
                layout.H.startAnimation(layout.P)
            } else {
                layout.g(true, false)
            }

            val viewModel = activity.viewModel
            // Whichever branch handled the indicator, the full list is requested again with holder
            // mode 5 and listener mode 3.
            val request = LeadRequestHolder(null, LeadListViewModelGetLeadListData1(viewModel), 5)
            (request.subject as BehaviorSubject<*>).subscribe(
                SettingsClickListener(
                    viewModel,
                    3
                )
            )
        }
    }
}
