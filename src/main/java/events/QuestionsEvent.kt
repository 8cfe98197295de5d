package events

/** Bus event: the lead questions screen was asked for from the lead menu. */
class QuestionsEvent
