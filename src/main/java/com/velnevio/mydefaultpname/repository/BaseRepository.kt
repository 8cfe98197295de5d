/*
 * Pages through an API in the background. Subclasses supply fetchPage, and
 * continueParallelExecution calls it again and again, rebuilding the URL and query map from each
 * response's pagination nextPath. It stops when a page is null, has no next path or carries no
 * data. The companion helpers build the first query map, split a next path at its "?" into a URL
 * on a fixed host, and turn the query string into an ordered map.
 */
package com.velnevio.mydefaultpname.repository

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.json.model.BaseResponse
import database.DatabaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for repositories that page through API responses.
 */
abstract class BaseRepository {

    /**
     * Each repository instance gets this helper from the application context when it is
     * constructed, so the application context must already be set by then.
     */
    val helper: DatabaseHelper = DatabaseHelper.getHelper(EventScribeApplication.appContext)

    abstract fun fetchPage(
        token: String,
        apiUrl: String,
        queryParameters: Map<String, String?>?
    ): BaseResponse?

    companion object {
        @JvmStatic
        fun buildNextPageUrl(nextPath: String): String {
            // The next path must contain "?", or indexOf gives -1 and substring throws;
            // "/v1/events?offset=500" keeps "/v1/events" and prefixes the host.
            val index = nextPath.indexOf("?")
            val substring = nextPath.substring(0, index)
            return "https://api.events.example" + substring
        }

        @JvmStatic
        fun buildQueryParameters(modified: String): Map<String, String?> {
            // The first request starts at offset 0 with 500 rows per page, and timestamp is a
            // random value from 0 to 1000 inclusive.
            return mapOf(
                "offset" to "0",
                "pagesize" to "500",
                "modifiedsince" to modified,
                "timestamp" to (0..1000).random().toString()
            )
        }

        @JvmStatic
        fun parseQueryParameters(url: String): LinkedHashMap<String, String> {
            val index = url.indexOf("?")
            val substring = url.substring(index + 1)
            val queryMap = LinkedHashMap<String, String>()
            // Each parameter needs an "=", or pair[1] throws; a repeated key keeps its last value,
            // and insertion order is kept, so "p?x=1&y=2" gives x=1 then y=2.
            for (param in substring.split("&")) {
                val pair = param.split("=")
                queryMap[pair[0]] = pair[1]
            }
            return queryMap
        }
    }

    fun continueParallelExecution(
        token: String,
        apiUrl: String,
        queryParameters: LinkedHashMap<String, String>
    ) {
        // Runs on the IO dispatcher in a new scope, so this method returns at once while fetchPage
        // runs off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            var nextApiUrl = apiUrl
            var nextQueryParameters = queryParameters

            // Keeps requesting pages until there is no next path or a page comes back empty
            while (true) {
                val baseResponse = fetchPage(token, nextApiUrl, nextQueryParameters)
                // A null or empty nextPath ends the loop quietly.
                if (baseResponse == null ||
                    baseResponse.pagination.nextPath.isNullOrEmpty() ||
                    baseResponse.data.isEmpty()
                ) {
                    break
                }
                nextApiUrl = buildNextPageUrl(baseResponse.pagination.nextPath!!)
                // On the first pass this empties the map the caller passed in, so the caller must
                // not rely on its contents afterwards.
                nextQueryParameters.clear()
                nextQueryParameters = parseQueryParameters(baseResponse.pagination.nextPath!!)
            }
        }
    }
}
