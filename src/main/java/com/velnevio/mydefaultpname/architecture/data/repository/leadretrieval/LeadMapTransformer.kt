package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import welrira.VelmeLorMapper

class LeadMapTransformer(
    val dateScanned: String,
    val value: String?,
    val mode: Int
) : SingleTransformer<Any, Any> {
    /**
     * Only mode 0 reports success or failure through the scan callbacks; every other mode maps
     * with VelmeLorMapper and reports nothing.
     */
    override fun apply(single: Single<Any>): SingleSource<Any> {
        return when (mode) {
            0 -> {
                single.map(NewsClickListener(dateScanned, value, 1)).doOnSuccess(LeadRetrievalCallbacks.SCAN_MAP_SUCCESS)
                    .doOnError(LeadRetrievalCallbacks.SCAN_MAP_ERROR)
            }
            else -> {
                single.map(VelmeLorMapper(dateScanned, value))
            }
        }
    }
}
