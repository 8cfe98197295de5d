package events

/** Bus event: the lead edit screen was asked for from the lead menu. */
class EditLeadEvent
