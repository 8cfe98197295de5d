package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Predicate

/** Filters of the lead list chains. */
object LeadPredicates {
    /** Keeps the leads that can be listed: those with a full name (LeadPreparer kind 0). */
    @JvmField
    val listFilter: Predicate<Any> = LeadPreparer.hasFullName
}
