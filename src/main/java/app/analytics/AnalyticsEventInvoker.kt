package app.analytics

/** Delivers one analytics event to a listener; kind names the event's source (17: audio disabled). */
class AnalyticsEventInvoker(@JvmField val kind: Int) {
    fun invoke(listener: AnalyticsCollector.Listener, eventTime: AnalyticsCollector.EventTime, eventId: Int) {
        listener.onEvent(eventTime, eventId)
    }
}
