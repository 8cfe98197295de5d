package com.velnevio.mydefaultpname.repository

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Retries up to three times, one second apart, then passes the error on
class RetryAfterDelayFunction(private val attempts: Ref.IntRef) :
    Function<Throwable, Flowable<Long>> {

    override fun apply(throwable: Throwable): Flowable<Long> {
        // Three retries, so four attempts in all, with at most three seconds of waiting before the
        // error passes on.
        return if (attempts.element < 3) {
            attempts.element += 1
            Flowable.timer(1, TimeUnit.SECONDS)
        } else {
            Flowable.error(throwable)
        }
    }
}
