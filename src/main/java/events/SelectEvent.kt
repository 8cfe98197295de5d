package events

/** Bus event: a lead menu item without its own event was selected from the lead menu. */
class SelectEvent
