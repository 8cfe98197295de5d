/*
 * Chains a lead save after the upstream Single: each upstream value is handed to a
 * LeadSaveFunction built from this transformer's fields, and the Single that function returns
 * replaces the upstream result.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// mText is the action tag, the answer JSON or the notes, depending on mCaseType.
class LeadActionTransformer(
    private val mRepository: LeadRetrievalRepository,
    private val mClientId: String,
    private val mEventId: Int,
    private val mAccountId: Int,
    private val mText: String,
    private val mLeadIdentifier: String,
    private val mCaseType: Int
) : SingleTransformer<Any, Any> {
  override fun apply(upstream: Single<Any>): SingleSource<Any> {
    // The case code is remapped, not passed through: 0 stays 0, 1 becomes 2, and any other value
    // (for example 2 or -1) becomes 1. Keep this table in mind when adding cases, since the save
    // function's numbering differs from this one.
    return when (mCaseType) {
      0 -> upstream.concatMap(
          LeadSaveFunction(
              mRepository,
              mClientId,
              mEventId,
              mAccountId,
              mText,
              mLeadIdentifier,
              0
          )
      )

      1 -> upstream.concatMap(
          LeadSaveFunction(
              mRepository,
              mClientId,
              mEventId,
              mAccountId,
              mText,
              mLeadIdentifier,
              2
          )
      )

      else -> upstream.concatMap(
          LeadSaveFunction(
              mRepository,
              mClientId,
              mEventId,
              mAccountId,
              mText,
              mLeadIdentifier,
              1
          )
      )
    }
  }
}
