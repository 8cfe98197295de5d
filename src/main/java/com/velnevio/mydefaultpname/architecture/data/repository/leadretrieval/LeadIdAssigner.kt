/*
 * Used as an RxJava mapping step that stamps a server id onto the model it was built with, then
 * emits that same object with its id changed.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

import io.reactivex.rxjava3.functions.Function

import java.io.Serializable

/**
 * Sets the id it receives (kind 0) or the id of a submit response (other kinds) on [model].
 */
class LeadIdAssigner(
    val kind: Int,
    val model: Serializable
) : Function<Any, Any> {
    /**
     * The kind fixes both input types. Kind 0 needs a String and a Lead. Any other kind needs a
     * LeadSubmittedResponse and a LeadEntity. A wrong pairing throws ClassCastException, which Rx
     * delivers as onError.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val responseId = t as String
                model as Lead
                model.id = responseId
                return model
            }

            else -> {
                // The numeric leadId is stored as text, so a leadId of 42 becomes "42".
                val responseId = (t as LeadSubmittedResponse).leadId.toString()
                model as LeadEntity
                model.id = responseId
                return model
            }
        }
    }
}
