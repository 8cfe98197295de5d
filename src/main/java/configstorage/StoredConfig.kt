package configstorage

import org.json.JSONArray
import org.json.JSONObject

/** A fetched config as stored: its values, when it was fetched, and its experiments. */
class StoredConfig(
    @JvmField val configs: JSONObject,
    @JvmField val fetchTimeMillis: Long,
    @JvmField val experiments: JSONArray,
) {
    companion object {
        /** Reads a stored config; missing parts become empty (fetch time 0). */
        @JvmStatic
        fun fromJson(json: JSONObject): StoredConfig = StoredConfig(
            json.optJSONObject("configs_key") ?: JSONObject(),
            json.optLong("fetch_time_key", 0L),
            json.optJSONArray("abt_experiments_key") ?: JSONArray(),
        )
    }
}
