package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * After the server took an edited lead profile, stores the lead as synced and emits a
 * successful sync result. Mode 1 is the profile sync worker's step.
 */
class LeadProfileUpdateFlow(
    val mode: Int,
    val lead: LeadEntity,
    val worker: LeadProfileSyncWorker
) : Function<Any, ObservableSource<Any>> {
    override fun apply(response: Any): ObservableSource<Any> {
        lead.sync = true
        return worker.leadRepository.saveLead(lead).andThen(VelmeLorWorker.syncResult(true).map { it as Any })
    }
}
