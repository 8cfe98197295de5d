package events

/** Bus event: the lead actions (tags) screen was asked for from the lead menu. */
class ActionsEvent
