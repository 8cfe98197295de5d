package com.velnevio.mydefaultpname.repository

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Retries up to three times, one second apart, then passes the error on
class RetryAfterDelayFunctionCopy(private val attempts: Ref.IntRef) :
    Function<Throwable, Flowable<Long>> {

    override fun apply(t: Throwable): Flowable<Long> {
        // The count rises before the timer starts. The fourth error goes straight downstream.
        return if (attempts.element < 3) {
            attempts.element += 1
            Flowable.timer(1, TimeUnit.SECONDS)
        } else {
            Flowable.error(t)
        }
    }
}
