/*
 * Runs one background download on its own thread, picked by kind; only kind 0 does work, and other
 * kinds end at once. Kind 0 casts the target to StoreProvider, and the download, parsing and
 * database write all run on this thread, so start() keeps them off the caller's thread.
 */
package com.velnevio.mydefaultpname.janus

import android.util.Log
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations
import okhttp3.Request
import org.json.JSONArray
import provider.StoreProvider

/**
 * Background downloads of the event loader. Kind 0: the list of countries with their states,
 * offered when a profile's location is edited, replacing the rows of the provider's store.
 */
class MultiDispatcher(private val target: Any, private val kind: Int) : Thread() {

    override fun run() {
        when (kind) {
            0 -> downloadCountryStates(target as StoreProvider)
        }
    }

    /**
     * Reads `[{"countryName": "...", "states": ["...", ...]}, ...]`; a failed request or reply
     * keeps the countries already stored.
     */
    private fun downloadCountryStates(provider: StoreProvider) {
        try {
            val request = Request.Builder().url(COUNTRY_STATES_URL).build()
            // use closes the response; a non-2xx status or a missing body returns before anything
            // is parsed or deleted.
            val body = EventScribeApplication.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return
                response.body?.string() ?: return
            }
            val array = JSONArray(body)
            val countries = (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                val states = item.optJSONArray("states") ?: JSONArray()
                ProfileLocations.Country().apply {
                    countryName = item.getString("countryName")
                    this.states = (0 until states.length()).map { j ->
                        ProfileLocations.State().apply { stateName = states.getString(j) }
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            val dao = provider.store.dao as com.j256.ormlite.dao.Dao<ProfileLocations.Country, Any>
            // Parsing finishes first, so bad JSON, such as an item missing countryName, throws
            // before the old rows are deleted; then all rows are cleared and the new list inserted
            // in one batch.
            dao.callBatchTasks {
                dao.deleteBuilder().delete()
                countries.forEach { dao.create(it) }
            }
        } catch (e: Exception) {
            Log.e("MultiDispatcher", "Country list not downloaded", e)
        }
    }

    companion object {
        const val COUNTRY_STATES_URL = "https://www.conference-app.example/app/lists/CountryStates.json"
    }
}
