package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import java.util.concurrent.Callable

/**
 * Returns [value] or an empty string, or for kind 1 the stored registration id of the event [value].
 */
class RegistrationIdCallable(
    val value: String?,
    val kind: Int
) : Callable<Any> {
    override fun call(): Any {
        when (kind) {
            0 -> {
                // A null value is mapped to "" because an Rx fromCallable fails on a null result.
                return value ?: ""
            }
            1 -> {
                // The key is the prefix followed by value, and a null value appends the text
                // "null".
                return com.twitter.sdk.android.tweetui.l_2.r("gcmRegistrationId" + value)
            }
            else -> {
                return value?: ""
            }
        }
    }
}
