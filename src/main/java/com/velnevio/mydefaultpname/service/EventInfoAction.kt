/*
 * Runs one side-effect step of the sync, chosen by kind, as an RxJava Action; an exception thrown
 * here becomes an error in whatever stream invokes it.
 */
package com.velnevio.mydefaultpname.service

import com.twitter.sdk.android.tweetui.l_2
import dr.e_2
import events.EventIdEvent
import executors.AppExecutors
import io.reactivex.rxjava3.functions.Action
import logging.DebugLogger

/**
 * Side-effect steps of the event info sync, selected by [kind].
 */
class EventInfoAction(
    val service: RetrieveEventInfoRxWorkService,
    val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                DebugLogger.log()
                // Throws NullPointerException if the service has no app event id.
                e_2.c().f(EventIdEvent(service.appEventId!!))
            }
            1 -> {
                if (!l_2.w(service.b)) {
                    throw Exception()
                }
            }
            else -> {
                AppExecutors.background.execute(androidx.work.l_2(16, service.b, service.conference))
            }
        }
    }
}
