package app.common

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.k_2
import java.io.IOException

// The short names CallbackDispatcher's web-socket upgrade uses for OkHttp members.

/** The exchange that carried the response. */
internal val Response.u: Exchange?
    get() = OkHttpAccess.exchange(this)

/** The response headers. */
internal val Response.j: Headers
    get() = headers

/** The name of header number index. */
internal fun Headers.f(index: Int): String = name(index)

/** The value of header number index. */
internal fun Headers.i(index: Int): String = value(index)

/** The upgraded connection's streams, for the web socket to use. */
internal fun Exchange.g(): k_2 = k_2(newWebSocketStreams())

/** Ends the exchange without a body read: releases the connection, reporting e if given. */
internal fun Exchange.d(responseDone: Boolean, requestDone: Boolean, e: IOException?) {
    bodyComplete(-1L, responseDone, requestDone, e)
}

/** The address with user name, password, query and fragment replaced, for logs and thread names. */
internal fun HttpUrl.h(): String = redact()
