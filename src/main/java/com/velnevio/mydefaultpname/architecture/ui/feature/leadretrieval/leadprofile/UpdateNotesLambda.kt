/*
 * Builds the Single that saves notes for a lead. After the ready completable finishes it loads the
 * lead, then runs an action step carrying the notes and device identity, followed by two note
 * steps.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadNoteTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
import io.reactivex.rxjava3.core.Single
import welrira.AddNoteCommand
import app.support.AppHelpers

internal class UpdateNotesLambda(
    private val viewModel: LeadProfileViewModel,
    private val params: AddNoteCommand,
) : Function0<Single<Boolean>> {
    override fun invoke(): Single<Boolean> {
        val useCase = viewModel.updateNotesUseCase
        val leadAccountId = params.leadAccountId
        val repository = useCase.repository as LeadRetrievalRepository
        val notes = params.notes
        // loadLead is called as soon as invoke runs; andThen only delays subscribing to its Single
        // until the ready completable completes.
        val single = AppHelpers.readyCompletable().andThen(repository.loadLead(leadAccountId))
        // Device, event and license values are read at invoke time, so the request carries the
        // settings current at that moment.
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, "android_id")
        val eventId = EventScribeApplication.getCurrentEvent().eventID
        val licenseId = EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.licenseId
        val accountId = EventScribeApplication.getAppSettings().leadJsonObject.leadLicense.accountId
        // The transformers apply from top to bottom, each wrapping the previous Single.
        return single.compose(LeadActionTransformer(repository, eventId, licenseId, accountId, notes, androidId, 2))
            .compose(LeadNoteTransformer(repository, leadAccountId, notes, 3))
            .compose(LeadNoteTransformer(repository, leadAccountId, notes, 0))
    }
}
