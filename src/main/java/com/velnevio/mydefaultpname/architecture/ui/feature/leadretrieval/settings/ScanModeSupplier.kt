/*
 * Supplies a Single that runs LeadRetrievalCallable(2) on subscription and casts its result to
 * Boolean, failing with ClassCastException otherwise.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalCallable
import io.reactivex.rxjava3.core.Single

class ScanModeSupplier(
    private val viewModel: LeadSettingsViewModel
) : () -> Single<Boolean> {
    override fun invoke(): Single<Boolean> {
        return Single.fromCallable(LeadRetrievalCallable(2)).map { it as Boolean }
    }
}
