package messages

/** Posted when a detail screen is closed for good, so lists can refresh what it changed. */
class ScreenClosedEvent
