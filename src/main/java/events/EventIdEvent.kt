package events

/** Posted with the id of an event to load. */
class EventIdEvent(@JvmField val eventId: String)
