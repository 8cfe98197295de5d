/*
 * Builds, on demand, the Single that loads a lead profile. It reads the stored lead through the
 * lead DAO, runs a second callable lookup, and zips the two into LeadProfileData.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalCallable
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
import io.reactivex.rxjava3.core.Single
import welrira.ArchiveLeadCommand
import welrira.LeadSubmissionCombiner
import leadmodel.LeadProfileData
import app.sync.queue.BatchTask

internal class GetLeadProfileDataLambda(
    private val viewModel: LeadProfileViewModel,
    private val params: ArchiveLeadCommand,
) : Function0<Single<LeadProfileData>> {
    override fun invoke(): Single<LeadProfileData> {
        val useCase = viewModel.getLeadProfileDataUseCase
        val leadAccountId = params.leadAccountId
        // The cast throws ClassCastException before any Single is built if the use case holds
        // another repository type.
        val repository = useCase.repository as LeadRetrievalRepository
        val leadDao = repository.leadDao
        // fromCallable defers the DAO read until subscription. Zip needs both sources to succeed,
        // and an error in either fails the profile.
        val lead = Single.fromCallable(BatchTask(5, leadDao, leadAccountId)).map(LeadMapper.TO_LEAD)
        val extra = Single.fromCallable(LeadRetrievalCallable(0))
        // Combines the stored lead with the second lookup into the profile data
        return Single.zip(lead, extra, LeadSubmissionCombiner.COMBINE)
    }
}
