package conferenceevents

/** Posted when an event's data is about to be fetched afresh, so screens showing it can reload. */
class ConferenceReset(@JvmField val eventId: String?)
