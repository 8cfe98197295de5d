package events

/** Bus event: the lead notes editor was asked for from the lead menu. */
class NotesEditEvent
