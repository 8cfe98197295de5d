package network

import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import com.velnevio.mydefaultpname.json.model.EventTokenResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The event app's mobile API (tokens). Requests go through the app's one OkHttp client; a
 * response other than 2xx fails the Single with a retrofit2 HttpException that keeps the error
 * body, as the token consumers read it.
 */
object ApiClient {
    const val BASE_URL = "https://api.mobile.eventapp.example/api/v1/"

    private val service = Service()

    @JvmStatic
    fun getApiService(): Service = service

    @JvmStatic
    fun getService(): Service = service

    class Service internal constructor() {
        private val gson = Gson()

        /** The event token of an account; hash is the SHA-256 hex of "event-account-salt". */
        fun getEventToken(eventId: String, accountId: String, hash: String): Single<EventTokenResponse> =
            Single.fromCallable {
                val url = (BASE_URL + "token/event").toHttpUrl().newBuilder()
                    .addQueryParameter("eventId", eventId)
                    .addQueryParameter("accountId", accountId)
                    .addQueryParameter("hash", hash)
                    .build()
                get(Request.Builder().url(url).build(), EventTokenResponse::class.java)
            }

        /** The chat access token of the account the event token belongs to. */
        fun getChatToken(eventToken: String): Single<ChatAccessTokenResponse> =
            Single.fromCallable {
                val request = Request.Builder().url(BASE_URL + "token/chat")
                    .header("Authorization", "Bearer $eventToken")
                    .build()
                get(request, ChatAccessTokenResponse::class.java)
            }

        /**
         * The chat user of the account the event token belongs to, with the event's chat settings
         * (the chat service's API key); no token fails as an unauthorised request does.
         */
        fun getChatUserDetails(eventToken: String?): Single<ChatAccessTokenResponse> =
            Single.fromCallable {
                val request = Request.Builder().url(BASE_URL + "chat/user")
                    .header("Authorization", "Bearer ${eventToken ?: ""}")
                    .build()
                get(request, ChatAccessTokenResponse::class.java)
            }

        private fun <T : Any> get(request: Request, type: Class<T>): T {
            EventScribeApplication.httpClient.newCall(request).execute().use { response ->
                val body = response.body!!
                if (!response.isSuccessful) {
                    val errorBody = body.bytes().toResponseBody(body.contentType())
                    throw HttpException(Response.error<T>(errorBody, response))
                }
                return gson.fromJson(body.charStream(), type)
            }
        }
    }
}
