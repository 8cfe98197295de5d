package com.velnevio.mydefaultpname.chat

import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

/**
 * Checks a sync worker's push reply for one lead account and, when the server confirmed it,
 * marks that data synced: kind 2 the rating ("Quillfern"), kind 3 the tags ("Thornquist").
 * Emits whether the lead is now synced.
 */
class WorkerChainFunction(
    val worker: VelmeLorWorker,
    val leadAccountId: String,
    val kind: Int
) : Function<Any, ObservableSource<Any>> {
    override fun apply(response: Any): ObservableSource<Any> {
        val marker = if (kind == 2) "Quillfern" else "Thornquist"
        val column = if (kind == 2) "isRatingSync" else "isTagsSync"
        if (!(response as ResponseBody).string().contains(marker)) {
            return VelmeLorWorker.syncResult(false).map { it as Any }
        }
        return Completable.fromAction {
            val update = worker.leadRepository.database.getDao(LeadEntity::class.java).updateBuilder()
            update.where().eq("accountID", SelectArg(leadAccountId))
            update.updateColumnValue(column, true)
            update.update()
        }.andThen(VelmeLorWorker.syncResult(true).map { it as Any })
    }
}
