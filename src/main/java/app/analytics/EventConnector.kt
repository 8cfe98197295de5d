package app.analytics

import android.os.Bundle

/** Where crash-report breadcrumbs and analytics events are sent. */
interface EventConnector {
    fun logEvent(origin: String, name: String, params: Bundle)
}
