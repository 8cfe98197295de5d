package app.analytics

/** Delivers one analytics event to a listener; kind names the event's source (17: audio disabled). */
class AnalyticsEventInvoker(@JvmField val kind: Int) {
    fun invoke(listener: AnalyticsCollector.Listener, eventTime: AnalyticsCollector.EventTime, eventId: Int) {
        listener.onEvent(eventTime, eventId)
    }

    /** The event's time, when the invoker was made for one. */
    @JvmField
    var eventTime: AnalyticsCollector.EventTime? = null

    /** The value the event carries (such as decoder counters). */
    @JvmField
    var value: Any? = null

    constructor(eventTime: AnalyticsCollector.EventTime, value: Any?, kind: Int) : this(kind) {
        this.eventTime = eventTime
        this.value = value
    }
}
