/*
 * Requests an event token for an event and account, sending a SHA-256 hex hash of both ids joined
 * with a fixed suffix. Failures are retried up to three times, one second apart. On success the
 * token is handed on as an EventTokenReceivedEvent before retryWhen and as an EventTokenReadyEvent
 * after it, so the first event always comes first.
 */
package com.velnevio.mydefaultpname.repository

import com.velnevio.mydefaultpname.json.model.EventTokenResponse
import io.reactivex.rxjava3.core.Single
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import network.ApiClient

object EventTokenLoader {
    @JvmStatic
    fun loadEventToken(eventId: String, accountId: String): Single<EventTokenResponse> {
        val retry = Ref.IntRef()
        val securityKey = "$eventId-$accountId-SALT_PLACEHOLDER"
        val hash: String
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(securityKey.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuffer()
            for (aMessageDigest in messageDigest) {
                // Masking keeps the byte unsigned and the padding keeps two digits: byte -1 gives
                // "ff" and byte 5 gives "05", so the hash is 64 lowercase hex characters.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            hash = hexString.toString()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        return ApiClient.getApiService().getEventToken(eventId, accountId, hash)
            .doOnSuccess(EventTokenConsumer.eventTokenPoster)
            .retryWhen(RetryFlatMapFunction(retry, 1))
            .doOnSuccess(EventTokenConsumer.eventTokenSaver)
    }
}
