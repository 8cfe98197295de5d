/*
 * Continues a lead list fetch or a lead text sync call, chosen by mCaseType. Cases 0 and 1 both
 * end by reading the lead list through LeadListCallable with code 6 and mapping it with LeadMapper
 * into a Single of a list. Case 0 first dispatches the fetched list to the lead repository, while
 * case 1 falls back to that read only when the error is a NoInternetException. The remaining cases
 * check the server reply for the text Thornquist, then either throw or update the stored text and
 * emit true.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException

import app.actions2.DispatchAction
import app.lead.LeadListCallable
import app.lead.LeadTextUpdate

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody

import logging.DebugLogger

// For the lead list cases (0, 1) mEventId and mClientId hold the event and client ids;
// for the sync cases they hold the lead account id and the text that was pushed.
class LeadListSyncFunction(
    private val mRepository: LeadRetrievalRepositoryImpl,
    private val mEventId: String,
    private val mClientId: String,
    private val mCaseType: Int
) : Function<Any, Any?> {
  /**
   * The response is cast according to the case: a List in case 0, a Throwable in case 1 and a
   * ResponseBody otherwise; a mismatch fails with ClassCastException.
   */
  override fun apply(response: Any): Any? {
    return when (this.mCaseType) {
      0 -> {
        val leadListEntity = response as List<*>
        // andThen subscribes to the read only after the dispatch action (code 5) completes, so the
        // list is read back after the fetched entities have been handed to the repository.
        Completable.fromAction(
            DispatchAction(5, mRepository.getLeadRepository(), leadListEntity)
        ).andThen(
            LeadListCallable(
                mRepository.getLeadRepository(),
                mEventId,
                mClientId,
                6
            ).let {
              // fromCallable defers the read until subscription rather than running it while the
              // chain is built.
              Single
                  .fromCallable(it)
            }
        ).toObservable().flatMap(LeadMapper.leadEntityList).toList()
      }

      1 -> {
        val error = response as Throwable
        // Only a missing connection is recovered from, by serving the stored list; any other error
        // is rethrown and fails this step.
        if (error is NoInternetException) {
          LeadListCallable(
              mRepository.getLeadRepository(),
              mEventId,
              mClientId,
              6
          ).let {
            // Unlike case 0, the result is mapped with leadEntityListBatch.
            Single
                .fromCallable(it)
                .toObservable()
                .flatMap(LeadMapper.leadEntityListBatch)
                .toList()
          }
        } else throw error
      }

      2 -> {
        // An OkHttp body can be read only once, so it is read with a single string() call. A reply
        // without Thornquist makes this step throw, which fails the stream.
        if ((response as ResponseBody).string().contains("Thornquist").not()) {
          DebugLogger.log()
          throw Exception("Unable to save Lead Action Tags to server")
        } else {
          DebugLogger.log()
          // On success the stored tags text is updated with isSetErrorToFalse true and method 0,
          // DocCompletionAction(true, 4) runs on completion, and the step emits true.
          Completable.fromAction(
              LeadTextUpdate(
                  mClientId,
                  mRepository.getLeadRepository(),
                  mEventId,
                  isSetErrorToFalse = true,
                  method = 0
              )
          )
              .doOnComplete(DocCompletionAction(true, 4))
              .andThen(Single.just(true))
        }
      }

      // Notes variant of the same check: method 2 and completion code 1.
      3 -> {
        if ((response as ResponseBody).string().contains("Thornquist").not()) {
          DebugLogger.log()
          throw Exception("Unable to save Lead Notes to server")
        } else {
          DebugLogger.log()
          Completable.fromAction(
              LeadTextUpdate(
                  mClientId,
                  mRepository.getLeadRepository(),
                  mEventId,
                  isSetErrorToFalse = true,
                  method = 2
              )
          )
              .doOnComplete(DocCompletionAction(true, 1))
              .andThen(Single.just(true))
        }
      }

      else -> {
        // Questions variant, used for any other case value: method 1 and completion code 3.
        if ((response as ResponseBody).string().contains("Thornquist").not()) {
          DebugLogger.log()
          throw Exception("Unable to send Lead questions to server")
        } else {
          DebugLogger.log()
          Completable.fromAction(
              LeadTextUpdate(
                  mClientId,
                  mRepository.getLeadRepository(),
                  mEventId,
                  isSetErrorToFalse = true,
                  method = 1
              )
          )
              .doOnComplete(DocCompletionAction(true, 3))
              .andThen(Single.just(true))
        }
      }
    }
  }
}
