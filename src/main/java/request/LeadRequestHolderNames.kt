package request

import io.reactivex.rxjava3.core.Single

/**
 * Builds a [LeadRequestHolder]; kind only tells which caller built it (4 = a single lead or
 * save, 5 = the lead list) and does not change how the request runs.
 */
fun <T : Any> LeadRequestHolder(params: Any?, request: () -> Single<T>, @Suppress("UNUSED_PARAMETER") kind: Int): LeadRequestHolder<T> =
    LeadRequestHolder(params, request)

/** The holder's state stream ([LeadRequestHolder.subject]). */
val <T : Any> LeadRequestHolder<T>.flow get() = subject
