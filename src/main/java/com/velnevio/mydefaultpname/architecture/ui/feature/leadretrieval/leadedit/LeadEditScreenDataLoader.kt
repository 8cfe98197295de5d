/*
 * Builds the lead edit screen data by zipping three Singles: the stored lead, the country list
 * mapped by ReferenceDataMapper.COUNTRIES, and the pronoun strings. Single.zip waits for all
 * three, so an error in any one fails the whole result, and LeadPreparer.hasFullNameAndLast
 * combines them.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import app.background.BackgroundTask
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadPreparer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import welrira.DeleteLeadCommand
import leaddata.LeadEditScreenData
import reference.ReferenceDataMapper

class LeadEditScreenDataLoader(
    private val viewModel: LeadEditViewModel,
    private val params: DeleteLeadCommand
) {
    operator fun invoke(): Single<LeadEditScreenData> {
        // leadId and the event's eventID and clientID must be non-null, or invoke throws
        // NullPointerException before any Single is built.
        val leadAccountId = params.leadId!!
        val repository = viewModel.getLeadEditDataUseCase.repository as LeadRetrievalRepositoryImpl
        val eventId = EventScribeApplication.getEventInfo().eventID!!
        val clientId = EventScribeApplication.getEventInfo().clientID!!
        val lead = repository.leadDao.getLead(eventId, clientId, leadAccountId)
        val countries = Single.fromCallable(BackgroundTask(repository.locationRepository.dataSource, 8))
            .map(ReferenceDataMapper.COUNTRIES)
        // Pronoun choices come from the app's string resources
        val pronouns = EventScribeApplication.instance.resources.getStringArray(R.array.pronouns_list)
        return Single.zip(lead, countries, Single.just(pronouns.toList()), LeadPreparer.hasFullNameAndLast) as Single<LeadEditScreenData>
    }
}
