/*
 * Saves an edited lead locally and emits true once the DAO update completes. Errors are turned
 * into a Boolean by BearerTokenFunction(0) rather than passed downstream.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.BearerTokenFunction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import welrira.UpdateLeadCommand

class UpdateLeadLoader(
    private val viewModel: LeadEditViewModel,
    private val params: UpdateLeadCommand
) {
    operator fun invoke(): Single<Boolean> {
        val lead = params.lead
        val repository = viewModel.updateLeadUseCase.repository as LeadRetrievalRepositoryImpl
        // sync is cleared on the caller's lead object itself before mapping, so the stored entity
        // is marked unsynced.
        lead.sync = false
        val entity: LeadEntity = lead.toEntity()
        return repository.leadDao.update(entity).andThen(Single.just(true))
            .onErrorReturn(BearerTokenFunction(0) as io.reactivex.rxjava3.functions.Function<Throwable, Boolean>)
    }
}
