package yb

import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Plain HTTP calls through the app's one OkHttp client. */
object HttpHelper {

    /**
     * POSTs an already encoded form body ("a=1&b=2") and returns the response text, or null when
     * the server answers with an error status.
     */
    @JvmStatic
    fun post(url: String, query: String): String? {
        val request = Request.Builder()
            .url(url)
            .post(query.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            .build()
        EventScribeApplication.httpClient.newCall(request).execute().use { response ->
            return if (response.isSuccessful) response.body!!.string() else null
        }
    }
}
