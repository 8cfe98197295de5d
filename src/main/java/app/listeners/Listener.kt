package app.listeners

import android.os.Bundle

/** Receives analytics events to log, each with its parameters. */
interface Listener {
    fun logAnalyticsEvent(bundle: Bundle)
}
