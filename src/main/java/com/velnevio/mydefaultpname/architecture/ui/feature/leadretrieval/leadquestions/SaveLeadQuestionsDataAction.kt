/*
 * Builds the Single that saves a lead's question answers. It waits for the network check, finds
 * the lead, then passes it through three transformers in turn, each given the answer JSON. The
 * device, event, license and account values are read from the application when invoke runs, not
 * when the Single is subscribed.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.annotation.SuppressLint
import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadActionTransformer2
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import welrira.SaveAnswersCommand
import app.support.AppHelpers

/**
 * [SaveLeadQuestionsDataAction] saves the answers to the lead questions
 * for the lead account given in [params].
 */
internal class SaveLeadQuestionsDataAction constructor(
    private val viewModel: LeadQuestionsViewModel,
    private val params: SaveAnswersCommand
) : () -> Single<Boolean> {

    /**
     * Suppresses the lint warning for reading the hardware ANDROID_ID below.
     */
    @SuppressLint("HardwareIds")
    override operator fun invoke(): Single<Boolean> {
        val leadId = params.leadAccountId
        val repository = viewModel.saveLeadQuestionsUseCase.repository as LeadRetrievalRepositoryImpl
        val answerJson = params.answerJson

        // andThen subscribes to findLead only after requireNetwork completes, so an error from the
        // network check ends the chain before any lookup.
        val lead = AppHelpers.requireNetwork().andThen(repository.findLead(leadId))
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver,
                Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getConference().eventID
        val licenseId = EventScribeApplication.getLeadSettings().leadJsonObject.license.licenseId
        val accountId = EventScribeApplication.getLeadSettings().leadJsonObject.license.accountId

        // Order matters: LeadActionTransformer gets the found lead first, then
        // LeadActionTransformer2 runs with 1 and after that with 5, each acting on the output of
        // the one before.
        return lead
                .compose(LeadActionTransformer(repository, eventId, licenseId, accountId, answerJson, androidId, 1))
                .compose(LeadActionTransformer2(repository, leadId, answerJson, 1))
                .compose(LeadActionTransformer2(repository, leadId, answerJson, 5)) as Single<Boolean>
    }
}
