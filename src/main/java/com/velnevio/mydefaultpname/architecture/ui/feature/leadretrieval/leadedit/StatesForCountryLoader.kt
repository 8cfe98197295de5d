/*
 * Loads the state names for params.country as a Single of strings, running the BatchTask on
 * subscription via fromCallable; a null country throws before the Single exists.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import io.reactivex.rxjava3.core.Single
import app.sync.queue.BatchTask
import regions.GetStatesForCountryParams

class StatesForCountryLoader(
    private val viewModel: LeadEditViewModel,
    private val params: GetStatesForCountryParams
) {
    operator fun invoke(): Single<List<String>> {
        val countryName = params.country!!
        val dataSource = viewModel.getStatesForCountryUseCase.repository.dataSource
        return Single.fromCallable(BatchTask(8, dataSource, countryName)) as Single<List<String>>
    }
}
