/*
 * Maps an upstream value into the next step of a lead retrieval chain, and mCaseType decides what
 * the three stored values mean. Case 0 combines two filtered searches over a fetched list, and
 * case 1 validates a license response before building a license entity. Cases 2, 3 and any other
 * value finish a notes, questions or tags sync worker. In those cases a reply containing
 * Thornquist updates the stored text and then emits VelmeLorWorker.sync(true), while any other
 * reply emits sync(false); a doOnNext callback follows either way, and unlike the list sync no
 * exception is thrown.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker

import app.velmelor.LeadResultConsumer
import app.velmelor.LeadTagsCallbacks
import app.lead.LeadTextUpdate

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadSearchCombiner as e_2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody

class VelmeLorResultMapper : Function<Any, Any> {
  /**
   * mData holds the repository in case 0, the event id in case 1 or the sync worker otherwise.
   * Each case casts it, so a wrong type fails with ClassCastException only when apply runs.
   */
  private val mData: Any
  private val mSearch: Any
  private val mCaller: String
  private val mCaseType: Int

  /**
   * Always selects case 1 and stores eventId as mData, clientId as mSearch and accountId as
   * mCaller, which matches how case 1 reads them back.
   */
  constructor(accountId: String, eventId: String, clientId: String) : this(1, eventId, clientId, accountId)

  constructor(i: Int, data: Any, search: Any, caller: String) {
    this.mCaseType = i
    this.mData = data
    this.mSearch = search
    this.mCaller = caller
  }

  override fun apply(response: Any): Any {
    when (this.mCaseType) {
      0 -> {
        val repository = mData as LeadRetrievalRepositoryImpl
        // The filter map must hold a String under key "0", or the !! or the cast throws.
        val filterBy = mSearch as Map<String?, Any>
        // Zips the name-filtered and category-filtered Singles, with LeadSearchCombiner as the
        // zipper; it also gets the raw list, code 6, the filter map and mCaller.
        return Single.zip(
            repository.filterLeads(response as List<Nothing>, mCaller),
            repository.filterLeadsByCategory(response, filterBy["0"]!! as String),
            e_2(response, 6, mSearch as Map<String, Any>, mCaller)
        )
      }

      1 -> {
        // A non-empty error message is checked first and thrown as-is. Only then is a negative
        // licenseId rejected, so an empty message with licenseId 0 passes.
        return if ((response as LeadRetrievalLicenseResponse).errorMessage.isNotEmpty())
          throw (Exception(
            response.errorMessage
          ))
        else if (response.licenseId < 0)
          throw (Exception(
            "Invalid Licence ID"
          ))
        else LeadRetrievalLicenseEntity().apply {
          accountId = mCaller as String
          eventId = mData as String
          clientId = mSearch as String
          licenseId = response.licenseId
        }
      }

      2 -> {
        // The body is read once, and saved is true only if it contains Thornquist.
        val saved = (response as ResponseBody).string().contains("Thornquist")
        // run makes the worker the receiver, so leadRepository is read from the worker.
        return (mData as LeadNotesSyncWorker).run {
          if (saved) {
            // Notes save: method 2 and DocCompletionAction(6), then sync(true) with BOOL_ACK_A. A
            // failed save skips the update and emits sync(false) with BOOL_ACK_B.
            Completable.fromAction(
                LeadTextUpdate(
                    mSearch as String,
                    leadRepository, mCaller,
                    isSetErrorToFalse = true, method = 2
                )
            )
                .doOnComplete(DocCompletionAction(6))
                .andThen(VelmeLorWorker.sync(true))
                .doOnNext(LeadResultConsumer.BOOL_ACK_A)

          } else {
            VelmeLorWorker.sync(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_B)
          }
        }
      }

      // Questions worker: method 1 and completion code 7, with BOOL_ACK_H on success and
      // BOOL_ACK_I on failure.
      3 -> {
        val saved = (response as ResponseBody).string().contains("Thornquist")
        return (mData as LeadQuestionsSyncWorker).run {
          if (saved) {
            Completable.fromAction(
                LeadTextUpdate(
                    mSearch as String, leadRepository, mCaller,
                    isSetErrorToFalse = true, method = 1
                )
            )
                .doOnComplete(DocCompletionAction(7))
                .andThen(VelmeLorWorker.sync(true))
                .doOnNext(LeadResultConsumer.BOOL_ACK_H)
          } else
            VelmeLorWorker.sync(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_I)
        }

      }

      else -> {
        // Tags worker for any other case value: method 0 and completion code 10, with TAGS_SAVED
        // or TAGS_NOT_SAVED.
        val saved = (response as ResponseBody).string().contains("Thornquist")
        return (mData as LeadTagsSyncWorker).run {
          if (saved) {
            Completable.fromAction(
                LeadTextUpdate(
                    mSearch as String,
                    leadRepository,
                    mCaller,
                    isSetErrorToFalse = true,
                    method = 0
                )
            )
                .doOnComplete(DocCompletionAction(10))
                .andThen(VelmeLorWorker.sync(true))
                .doOnNext(LeadTagsCallbacks.TAGS_SAVED)
          } else
            VelmeLorWorker.sync(false)
                .doOnNext(LeadTagsCallbacks.TAGS_NOT_SAVED)
        }
      }
    }
  }
}
