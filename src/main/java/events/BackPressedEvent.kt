package events

/** Posted when the user leaves a scanner screen with back. */
class BackPressedEvent
