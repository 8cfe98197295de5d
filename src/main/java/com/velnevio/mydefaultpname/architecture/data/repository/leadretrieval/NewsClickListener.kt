package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Function

/**
 * Stamps a scanned lead before it is stored: the scan date, and the id the server gave it
 * ([leadId], null while the lead is not submitted yet, which leaves it unsynced). Mode 1 is the
 * scanned-lead stamp; it is the only mode the lead chains use.
 */
class NewsClickListener(
    val dateScanned: String,
    val leadId: String?,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as LeadEntity).apply {
        leadDateScanned = dateScanned
        id = leadId
        sync = !leadId.isNullOrEmpty()
    }
}
