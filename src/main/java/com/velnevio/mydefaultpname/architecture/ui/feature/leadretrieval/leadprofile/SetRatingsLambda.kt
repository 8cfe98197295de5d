/*
 * Builds the Single that saves a lead's star rating. After the ready completable finishes it loads
 * the lead, then passes it through a ratings save step and two lead account steps, emitting a
 * Boolean.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadAccountTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.RatingsSaveTransformer
import io.reactivex.rxjava3.core.Single
import welrira.SetLeadStatusCommand
import app.support.AppHelpers

internal class SetRatingsLambda(
    private val viewModel: LeadProfileViewModel,
    private val params: SetLeadStatusCommand,
) : Function0<Single<Boolean>> {
    /**
     * Event, device and license values are read when invoke runs, not when the Single is
     * subscribed.
     */
    override fun invoke(): Single<Boolean> {
        val useCase = viewModel.saveLeadRatingsUseCase
        val leadAccountId = params.leadAccountId
        val repository = useCase.repository as LeadRetrievalRepository
        // andThen subscribes to the loadLead Single only after the ready completable completes; if
        // that completable errors, the load is skipped.
        val single = AppHelpers.readyCompletable().andThen(repository.loadLead(leadAccountId))
        val eventId = EventScribeApplication.getCurrentEvent().eventID
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, "android_id")
        val licenseId = EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.licenseId
        val accountId = EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.accountId
        val rating = params.rating
        // compose applies transformers in the order written, each wrapping the Single returned by
        // the previous one.
        return single.compose(RatingsSaveTransformer(repository, eventId, licenseId, accountId, rating, androidId))
            .compose(LeadAccountTransformer(repository, leadAccountId, rating, 0))
            .compose(LeadAccountTransformer(repository, leadAccountId, rating, 1))
    }
}
