/*
 * Turns event-token results into app events through three shared consumers that differ only in
 * type. errorLogger (0) prints a Throwable. eventTokenPoster (1) posts an EventTokenReceivedEvent.
 * eventTokenSaver (2) first stores the token on the application and then posts an
 * EventTokenReadyEvent.
 */
package com.velnevio.mydefaultpname.repository

import com.velnevio.mydefaultpname.json.model.EventTokenResponse
import events.EventTokenReadyEvent
import events.EventTokenReceivedEvent
import io.reactivex.rxjava3.functions.Consumer

class EventTokenConsumer(private val type: Int) : Consumer<Any> {

    companion object {
        @JvmStatic val eventTokenSaver = EventTokenConsumer(2)
        @JvmStatic val eventTokenPoster = EventTokenConsumer(1)
        @JvmStatic val errorLogger = EventTokenConsumer(0)
    }

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val e = t as Throwable
                logging.DebugLogger.log()
                e.printStackTrace()
            }
            1 -> {
                val response = t as EventTokenResponse
                // A response with a null token makes accept throw, so no event is posted.
                val token = response.token!!
                dr.e_2.c().f(EventTokenReceivedEvent(token))
            }
            else -> {
                val response = t as EventTokenResponse
                val token = response.token!!
                com.velnevio.mydefaultpname.EventScribeApplication.setEventToken(token)
                dr.e_2.c().f(EventTokenReadyEvent(token))
            }
        }
    }
}
