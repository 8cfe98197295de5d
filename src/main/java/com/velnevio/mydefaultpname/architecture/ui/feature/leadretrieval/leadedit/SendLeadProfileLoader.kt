/*
 * Sends a lead's profile request to the server and reports success as a Boolean. ensureOnline runs
 * first, so the profile request only starts once it completes; the response is then attached to
 * the lead and passed through event, sync and save transformers built from the same repository.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadAttachTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadEventTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadSingleTransformer
import io.reactivex.rxjava3.core.Single
import welrira.SaveLeadCommand
import app.support.AppHelpers

class SendLeadProfileLoader(
	private val viewModel: LeadEditViewModel,
	private val params: SaveLeadCommand
) {
	operator fun invoke(): Single<Boolean> {
		val lead = params.lead
		val repository = viewModel.sendLeadProfileDataToServerUseCase.repository as LeadRetrievalRepositoryImpl
		val single = AppHelpers.ensureOnline()
			.andThen(repository.requestLeadProfile(lead.accountID!!))
			.compose(LeadAttachTransformer(0, lead))
		// The event transformer takes the version read from the current event config's lead JSON
		// at invoke time.
		val configVersion = EventScribeApplication.getEventConfig().leadJsonObject.config.version
		// Applied in order: the event step, then marking the lead synced (1), then the offline save on error (0).
		return single.compose(LeadEventTransformer(repository, configVersion))
			.compose(LeadSingleTransformer(1, lead, repository))
			.compose(LeadSingleTransformer(0, lead, repository)) as Single<Boolean>
	}
}
