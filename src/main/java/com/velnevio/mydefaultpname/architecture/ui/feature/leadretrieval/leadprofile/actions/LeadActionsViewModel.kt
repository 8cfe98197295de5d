package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadListSyncFunction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadTagsFailureHandler
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import request.LeadRequestHolder
import resource.Resource
import runtime.BaseViewModel
import welrira.LeadActionLoader
import welrira.LeadTagLoader

/**
 * The lead tags screen's state: the lead's stored tag list ([tagsResult]) and the outcome of
 * saving a changed list ([saveResult]).
 */
class LeadActionsViewModel(
    val getLeadTagsUseCase: LeadActionLoader,
    val updateTagsUseCase: LeadTagLoader,
) : BaseViewModel() {

    val tagsResult = MutableLiveData<Resource<*>>()
    val saveResult = MutableLiveData<Resource<*>>()

    /** Loads the comma-separated tags of the lead with this account id. */
    fun getLeadTags(leadAccountId: String) {
        val repository = getLeadTagsUseCase.repository as LeadRetrievalRepositoryImpl
        val holder = LeadRequestHolder(leadAccountId, { repository.getLeadById(leadAccountId).map { it.tags ?: "" } }, 4)
        holder.subject.subscribe(Consumer { tagsResult.value = it })
    }

    /** Sends the lead's new tag list to the server, which also stores it on the lead. */
    fun updateTags(leadAccountId: String, tags: String) {
        val repository = updateTagsUseCase.repository as LeadRetrievalRepositoryImpl
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, "android_id")
        val eventId = EventScribeApplication.getCurrentEvent().appEventID
        val license = EventScribeApplication.getAppSettings().leadJsonObject.leadLicense
        // The lead's server id goes to the tags push; a reply without the marker or an error
        // stores the tags unsynced and queues the TAGS sync (LeadTagsFailureHandler).
        val request = {
            app.support.AppHelpers.requireNetwork().andThen(repository.findLead(leadAccountId))
                .compose(LeadActionTransformer(repository, eventId, license.licenseId, license.accountId, tags, androidId, 0))
                .concatMap { LeadListSyncFunction(repository, leadAccountId, tags, 2).apply(it) as io.reactivex.rxjava3.core.SingleSource<Any> }
                .onErrorResumeNext(LeadTagsFailureHandler(repository, leadAccountId, tags))
        }
        val holder = LeadRequestHolder(leadAccountId, request as () -> Single<Any>, 4)
        holder.subject.subscribe(Consumer { saveResult.value = it })
    }
}
