/*
 * Turns the error stream from retryWhen into retry timers. Type 0 uses RetryAfterDelayFunction and
 * any other type uses its copy; both count attempts in the shared retry.
 */
package com.velnevio.mydefaultpname.repository

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class RetryFlatMapFunction(
    private val retry: Ref.IntRef,
    private val type: Int
) : Function<Flowable<Throwable>, Flowable<Long>> {
    override fun apply(t: Flowable<Throwable>): Flowable<Long> {
        return when (type) {
            0 -> t.flatMap(RetryAfterDelayFunction(retry))
            else -> t.flatMap(RetryAfterDelayFunctionCopy(retry))
        }
    }
}
