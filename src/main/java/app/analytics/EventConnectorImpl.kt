package app.analytics

import android.os.Bundle
import android.util.Log

/** Keeps the latest analytics events (origin, name, parameters) and writes each to the log. */
class EventConnectorImpl : EventConnector {
    private val events = ArrayDeque<Triple<String, String, Bundle>>()

    @Synchronized
    override fun logEvent(origin: String, name: String, params: Bundle) {
        if (events.size == MAX_EVENTS) {
            events.removeFirst()
        }
        events.addLast(Triple(origin, name, Bundle(params)))
        Log.d("EventConnector", "$origin/$name: $params")
    }

    @Synchronized
    fun recentEvents(): List<Triple<String, String, Bundle>> = events.toList()

    companion object {
        private const val MAX_EVENTS = 64
    }
}
