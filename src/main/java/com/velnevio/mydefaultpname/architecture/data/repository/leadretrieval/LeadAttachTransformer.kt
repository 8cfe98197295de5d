/*
 * Maps a Single's value in one of three ways chosen by mode. Modes 0 and 1 use LeadIdAssigner with
 * the same number: mode 0 with a Lead payload and the LEAD_ID_SUCCESS hook, mode 1 with a
 * LeadEntity. Any other mode maps through ChatConnectFunction with a Conference payload.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.chat.ChatConnectFunction
import com.velnevio.mydefaultpname.conference.Conference
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.io.Serializable

class LeadAttachTransformer(
    val mode: Int,
    val payload: Serializable
) : SingleTransformer<Any, Any> {
    override fun apply(single: Single<Any>): SingleSource<Any> {
        // The payload is cast when apply runs, not on subscription. A payload of the wrong type
        // for its mode therefore throws ClassCastException at once; for example, mode 1 given a
        // Lead fails this way. Unknown modes such as 7 fall to the Conference branch.
        return when (mode) {
            0 -> {
                single.map(LeadIdAssigner(0, payload as Lead)).doOnSuccess(LeadRetrievalCallbacks.LEAD_ID_SUCCESS)
            }
            1 -> {
                single.map(LeadIdAssigner(1, payload as LeadEntity))
            }
            else -> {
                single.map(ChatConnectFunction((payload as Conference)))
            }
        }
    }
}
