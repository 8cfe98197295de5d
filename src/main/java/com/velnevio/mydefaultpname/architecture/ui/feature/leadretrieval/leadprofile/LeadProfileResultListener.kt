/*
 * Listens for activity results and, when one reports RESULT_OK with a LeadAccountID extra, asks
 * the profile view model to load that lead.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.app.Activity

/**
 * Reloads the lead profile when an activity result carries a LeadAccountID.
 */
internal class LeadProfileResultListener(
    private val activity: LeadProfileActivity,
    private val flag: Int,
) : d.b_2<Any?> {
    override fun b(result: Any?) {
        // Both flag branches run identical code, so the flag does not change the outcome.
        when (flag) {
            0 -> {
                val r = result as d.a_2
                if (r.b == Activity.RESULT_OK) {
                    // A missing result intent or extra gives null and the result is ignored, as is
                    // any result other than RESULT_OK.
                    val leadAccountID = (r.c)?.getStringExtra("LeadAccountID")
                    if (leadAccountID != null) {
                        activity.viewModel.loadLeadProfile(leadAccountID)
                    }
                }
            }
            else -> {
                val r = result as d.a_2
                if (r.b == Activity.RESULT_OK) {
                    val leadAccountID = (r.c)?.getStringExtra("LeadAccountID")
                    if (leadAccountID != null) {
                        activity.viewModel.loadLeadProfile(leadAccountID)
                    }
                }
            }
        }
    }
}
