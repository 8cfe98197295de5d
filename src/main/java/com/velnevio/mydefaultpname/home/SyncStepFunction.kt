/*
 * Implements one RxJava Function whose behaviour is chosen by kind, with context cast to the owner
 * that the kind expects. Kind 0 returns a notification badge sum for a BrickWallActivity. Kind 1
 * turns an AssetPrefetcher into a background lead retrieval that ends by emitting true. Kinds 2
 * and 3, and every other value, turn a LeadEntity into a notes, profile or answers upload. Each
 * upload branch builds the call from the worker's ids and the lead's fields, subscribes on the io
 * scheduler, retries once, runs an acknowledgement consumer on each response and then composes a
 * transformer that receives the worker.
 */
package com.velnevio.mydefaultpname.home

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.chat.ChatSupport
import app.sync.queue.OrmDataStore
import app.prefetch.AssetPrefetcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velmelor.LeadAccountSyncTransformer
import app.velmelor.LeadProfileTransformer
import app.velmelor.LeadResultConsumer

// Shared mapping step; kind selects the owner that context holds and the input it maps.
class SyncStepFunction(@JvmField val context : Any, @JvmField val kind: Int) : Function<Any, Any> {
	/**
	 * The return type is Any, so callers must know what each kind produces: the badge sum for kind
	 * 0 and an Observable for the rest. If context has the wrong type for the kind, the first cast
	 * throws ClassCastException.
	 */
	override fun apply(it: Any): Any {
        when(kind){
            //0
            0 -> {
                // This branch reads only context; the input it is ignored.
                val activity = context as BrickWallActivity
                // Badge total is the current event's unviewed notifications plus the unread chat
                // count.
                // The application context (a Context, as HomeActivity passes) picks the message store.
                return OrmDataStore(activity.applicationContext, 0).countUnviewedNotifications(
                    activity.getEventInfo().eventId
                ) + ChatSupport.unreadCount
            }
            //1
            1 ->{
                val prefetcher = it as AssetPrefetcher
                // newThread gives each subscription its own fresh thread instead of using a shared
                // pool.
                val subOnThread = Schedulers.newThread()
                // retry(3) resubscribes up to three more times, so the action can run four times.
                // onErrorComplete then turns a fourth failure into normal completion.
                val leadRetrievalCompletable = Completable.fromAction(
                    LeadRetrievalAction(
                        prefetcher,
                        2
                    )
                )
                    .retry(3)
                    .onErrorComplete()
                    .subscribeOn(subOnThread)
                // true is emitted only after the Completable finishes. Because errors were
                // swallowed, true arrives whether or not retrieval succeeded.
                return leadRetrievalCompletable.andThen(Observable.just(true))
            }
            //2
            2 -> {
                val worker = context as LeadNotesSyncWorker
                val lead = it as LeadEntity
                // A null note is sent as an empty string, and the transformer receives that same
                // value.
                var notes = lead.notes
                if(notes == null){
                    notes = ""
                }
                // ANDROID_ID is read again for each lead. If it is null, androidId!! below throws
                // before any request is built.
                val androidId = Settings.Secure.getString(
                    EventScribeApplication.instance.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // A null accountID or id throws NullPointerException out of apply.
                val accountId = lead.accountID!!
                // retry(1) means the request is made at most twice. LeadAccountSyncTransformer
                // receives the account id, the notes and 0 as its last argument; the answers
                // branch passes 1 instead.
                return worker.getApiService().updateNotes(
                    worker.eventId,
                    worker.exhibitorId,
                    lead.id!!,
                    worker.userId,
                    notes,
                    androidId!!
                )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadResultConsumer.LICENSE_ACK)
                    .compose(
                        LeadAccountSyncTransformer(
                            worker,
                            accountId,
                            notes,
                            0
                        )
                    )
            }
            //3
            3 -> {
                // Unlike the notes and answers branches, this one reads no ANDROID_ID and applies
                // no !! checks. Lead fields are passed as they are, and eventId is passed as a
                // string.
                val worker = context as LeadProfileSyncWorker
                val lead = it as LeadEntity
                // This follows the same io and retry(1) chain, but acknowledges with STRING_ACK
                // and finishes with LeadProfileTransformer, which receives the whole lead.
                return worker.getApiService().updateProfile(
                    lead.id,
                    worker.userId,
                    worker.eventId.toString(),
                    lead.fn,
                    lead.ln,
                    lead.pos,
                    lead.org,
                    lead.country,
                    lead.cell,
                    lead.office,
                    lead.email,
                    lead.bio,
                    lead.lin,
                    lead.fb,
                    lead.twitter,
                    lead.web,
                    lead.city,
                    lead.state,
                    lead.pronouns,
                    lead.photoDeleteFlag,
                    lead.photoURL,
                )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadResultConsumer.STRING_ACK)
                    .compose(
                        LeadProfileTransformer(
                            0,
                            lead,
                            worker
                        )
                    )
            }
            else -> {
                // Every kind other than 0, 1, 2 and 3 reaches this branch, so context must then be
                // a LeadQuestionsSyncWorker.
                val worker = context as LeadQuestionsSyncWorker
                val lead = it as LeadEntity
                // Unlike notes, answersJson gets no default, so a null value throws at
                // answersJson!! below.
                val answersJson = lead.answersJson
                val androidId = Settings.Secure.getString(
                    EventScribeApplication.instance.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val accountId = lead.accountID!!
                return worker.getApiService().updateAnswers(
                    worker.eventId,
                    worker.exhibitorId,
                    lead.id!!,
                    worker.userId,
                    answersJson!!,
                    androidId!!
                )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadResultConsumer.LICENSE_ACK_B)
                    .compose(
                        LeadAccountSyncTransformer(
                            worker,
                            accountId,
                            answersJson,
                            1
                        )
                    )
            }
        }
    }
}
