/*
 * Handles chat access-token results as an RxJava Consumer, where the constructor's type decides
 * how each value is read. Types 0 and 1 cast it to ChatAccessTokenResponse and any other type
 * casts it to Throwable. Type 0 also stores the token on the application and posts a
 * ChatTokenReceivedEvent. Both success types write "1" under "streamChats" plus the event id; only
 * an HTTP 404 writes "0", and it can also store the server's error reason.
 */
package com.velnevio.mydefaultpname.repository

import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import com.twitter.sdk.android.tweetui.l_2
import events.ChatTokenReceivedEvent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ChatTokenConsumer(
    private val eventId: String,
    private val type: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val response = t as ChatAccessTokenResponse
                l_2.G("streamChats" + eventId, "1")
                // A null accessToken makes this throw out of accept before anything is stored or
                // posted.
                val token = response.accessToken!!
                com.velnevio.mydefaultpname.EventScribeApplication.setChatToken(token)
                dr.e_2.c().f(ChatTokenReceivedEvent(token))
            }
            1 -> {
                val response = t as ChatAccessTokenResponse
                response.toString()
                logging.DebugLogger.log()
                l_2.G("streamChats" + eventId, "1")
            }
            else -> {
                val e = t as Throwable
                logging.DebugLogger.log()
                e.printStackTrace()
                // Throwables other than an HTTP 404 are only printed, and no flag is written for
                // them.
                if ((e is HttpException) && e.code() == 404) {
                    l_2.G("streamChats" + eventId, "0")
                    val resp = e.response()?.errorBody()?.string()

                    // An empty or missing error body ends handling after the "0" flag has been
                    // written.
                    if (!resp.isNullOrEmpty()) {
                        // Only continue when the error body is valid JSON
                        try {
                            JSONObject(resp)
                        } catch (objectError: JSONException) {
                            try {
                                JSONArray(resp)
                            } catch (arrayError: JSONException) {
                                return
                            }
                        }

                        // A body like {"error":"closed"} stores "closed" under
                        // "streamChatsErrorReason" plus the event id; a JSON array passes the
                        // check above but returns at the object parse.
                        if (resp.contains("error")) {
                            val errorJson = try { JSONObject(resp) } catch (objectError: JSONException) { null }
                            if (errorJson == null || !errorJson.has("error")) return
                            val errorReason = errorJson.getString("error")
                            l_2.G("streamChats" + eventId, "0")
                            l_2.G("streamChatsErrorReason" + eventId, errorReason)
                        }
                    }
                }
            }
        }
    }
}
