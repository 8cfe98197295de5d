package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import app.store.LocalDataSourceHolder
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import countries.CountryDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

// Names the lead edit loaders use for parts that exist under other names.

/** The local lead store of the repository, as the lead edit loaders read and write it. */
val LeadRetrievalRepositoryImpl.leadDao: LeadDao get() = LeadDao(leadRepository)

class LeadDao(val store: app.lead.LeadRepository) {
    /** The stored lead (a LeadEntity); fails when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun getLead(eventId: String, clientId: String, leadAccountId: String): Single<Any> =
        store.getLead(eventId, clientId, leadAccountId) as Single<Any>

    /** Stores the edited lead over its stored row (insert or update by id). */
    fun update(entity: LeadEntity): Completable = store.saveLead(entity)
}

/** Checks the cropper options: a fixed aspect ratio needs both of its sides above 0. */
internal fun com.canhub.cropper.CropImageOptions.validate() {
    require(!fixAspectRatio || (aspectRatioX > 0 && aspectRatioY > 0)) { "Cannot set aspect ratio value to a number less than or equal to 0." }
}

/** The country store the location lists are read from. */
val LocalDataSourceHolder.dataSource: CountryDataSource get() = localDS

/** The server's lead id of the stored lead with this account id; fails when it has none yet. */
fun LeadRetrievalRepositoryImpl.requestLeadProfile(leadAccountId: String): Single<Any> = loadLead(leadAccountId)
