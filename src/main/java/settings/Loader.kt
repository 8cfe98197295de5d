package settings

import app.imageloading.AppUtils
import org.json.JSONObject

/** Reads one version of the settings JSON the server sends. */
interface Loader {
    fun parseSettings(utils: AppUtils, json: JSONObject): SettingsResult
}
