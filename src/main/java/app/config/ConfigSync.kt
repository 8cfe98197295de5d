/*
 * Stores the configuration info received as JSON for one conference, and fetches that conference's
 * favorites as raw text. conference must be assigned before either method is called: with it
 * missing, handle returns false and fetchFavorites returns an empty string, because the forced
 * unwrap throws inside each try block.
 */
package app.config

import android.util.Log
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigInfoResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import database.DatabaseHelper
import logging.DebugLogger
import okhttp3.Request
import okhttp3.ResponseBody
import callbacks.JsonResultHandler as JsonParser

class ConfigSync : JsonParser {

    var conference: Conference? = null

    /**
     * Parses the JSON with Gson, then deletes the stored ConfigInfo rows for this conference's
     * client and event ids before inserting the new row stamped with those ids. Rows for this pair
     * are therefore replaced rather than added to. Any exception along the way, such as malformed
     * JSON or a database error, is logged under the ConfigInfoJsonParser tag and yields false.
     */
    override fun handle(jsonString: String, url: String): Boolean {
        try {
            val conference = this.conference!!

            val gson = Gson()
            val response: ConfigInfoResponse = gson.fromJson(jsonString, ConfigInfoResponse::class.java)
            val configInfo = response.data.configInfo

            // Clear existing config info
            val helper = DatabaseHelper.getInstance(EventScribeApplication.instance)
            val dao = helper.daoFor(ConfigInfo::class.java)
            val deleteBuilder = dao.deleteBuilder()
            val where = deleteBuilder.where()
            where.eq("appClientID", conference.clientId).and().eq("appEventID", conference.eventId)
            dao.delete(deleteBuilder.prepare())

            // Save new config info
            configInfo.appClientID = conference.clientId
            configInfo.appEventID = conference.eventId
            dao.create(configInfo)

            return true
        } catch (e: Exception) {
            Log.e("ConfigInfoJsonParser", e.localizedMessage ?: e.toString())
            e.printStackTrace()
            return false
        }
    }

    /**
     * Runs a blocking OkHttp call through the Firebase Performance wrapper, so it must be called
     * off the main thread. It returns the body text, null when the response has no body, or an
     * empty string when anything throws.
     */
    fun fetchFavorites(): String? {
        var result: String? = ""
        try {
            val okHttpClient = EventScribeApplication.httpClient
            val requestBuilder = Request.Builder()
            val conference = this.conference!!
            val baseUrl = conference.app.serverUrl
            val accountKey = conference.account.accountKey
            val eventId = conference.account.accountEventID
            val accountId = conference.account.accountID

            val url = String.format(
                "%s/app/planner/FavPull2018-01.asp?accountKey=%s&eventID=%s&accountID=%s",
                baseUrl, accountKey, eventId, accountId
            )
            requestBuilder.url(url)

            val request = requestBuilder.build()
            val call = okHttpClient.newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)
            val body: ResponseBody? = response.body
            result = body?.string()
            return result
        } catch (e: Exception) {
            DebugLogger.logError()
            return result
        }
    }
}
