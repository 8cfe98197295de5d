/*
 * Builds and reads the Crashlytics settings request sent to url. The companion splits a Request
 * into query parameters (versions, source, instance id) and headers (app id, device model, OS
 * versions, installation id). parseResponse turns the reply into a JSONObject.
 */
package app.spi

import android.util.Log
import app.net.GetRequest
import org.json.JSONException
import org.json.JSONObject

/** The crash-reporting settings call to url: builds its query and headers and reads its answer. */
class SettingsCall(@JvmField val url: String) {

    /** What the settings request tells about the app and device. */
    class Request(
        @JvmField val googleAppId: String,
        @JvmField val deviceModel: String,
        @JvmField val osBuildVersion: String,
        @JvmField val osDisplayVersion: String,
        @JvmField val installationId: String?,
        @JvmField val instanceId: String,
        @JvmField val displayVersion: String,
        @JvmField val buildVersion: String,
        @JvmField val source: Int,
    )

    /** The settings in a successful answer's body, or null. */
    fun parseResponse(response: GetRequest.Response): JSONObject? {
        /**
         * Only statuses 200 through 203 count as success; any other code is logged with the url
         * and gives null.
         */
        if (response.code != 200 && response.code != 201 && response.code != 202 && response.code != 203) {
            Log.e("FirebaseCrashlytics", "Settings request failed; (status: ${response.code}) from $url", null)
            return null
        }
        return try {
            // A null body returns null from the whole method without parsing; malformed JSON is
            // caught below and also gives null.
            JSONObject(response.body ?: return null)
        } catch (e: JSONException) {
            Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from $url", e)
            null
        }
    }

    companion object {
        @JvmStatic
        fun buildQueryParams(request: Request): Map<String, String> {
            val params = HashMap<String, String>()
            params["build_version"] = request.buildVersion
            params["display_version"] = request.displayVersion
            params["source"] = request.source.toString()
            // An empty instance id leaves the parameter out rather than sending an empty value.
            if (request.instanceId.isNotEmpty()) {
                params["instance"] = request.instanceId
            }
            return params
        }

        @JvmStatic
        fun applyHeaders(getRequest: GetRequest, request: Request) {
            getRequest.headers["X-CRASHLYTICS-GOOGLE-APP-ID"] = request.googleAppId
            getRequest.headers["X-CRASHLYTICS-API-CLIENT-TYPE"] = "android"
            getRequest.headers["X-CRASHLYTICS-DEVICE-MODEL"] = request.deviceModel
            getRequest.headers["X-CRASHLYTICS-OS-BUILD-VERSION"] = request.osBuildVersion
            getRequest.headers["X-CRASHLYTICS-OS-DISPLAY-VERSION"] = request.osDisplayVersion
            // The installation-id header is sent only when an id is known.
            request.installationId?.let { getRequest.headers["X-CRASHLYTICS-INSTALLATION-ID"] = it }
            getRequest.headers["Accept"] = "application/json"
        }
    }
}
