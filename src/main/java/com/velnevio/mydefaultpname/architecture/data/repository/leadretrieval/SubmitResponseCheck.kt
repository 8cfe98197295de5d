package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse

import io.reactivex.rxjava3.functions.Action

/**
 * Fails with the response message when the submit was not accepted or returned no lead id.
 */
class SubmitResponseCheck(
    val response: LeadSubmittedResponse,
    val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                // Both kinds apply the same rule. A status of 0 or a lead id of 0 or less fails,
                // using the server message as the exception text. For example, status 1 with
                // leadId 0 still fails.
                if (response.status == 0 || response.leadId <= 0) {
                    throw Exception(response.message)
                }
            }

            else -> {
                if (response.status == 0 || response.leadId <= 0) {
                    throw Exception(response.message)
                }
            }
        }
    }
}
