package app.settings2

import app.imageloading.AppUtils
import org.json.JSONObject
import settings.SettingsResult

/** Turns a crash-reporting settings JSON into settings; [utils] gives the current time. */
interface SettingsProvider {
    fun parseSettings(utils: AppUtils, json: JSONObject): SettingsResult
}
