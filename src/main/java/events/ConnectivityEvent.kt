package events

/** Bus event: the lead engagement (connectivity) screen was asked for from the lead menu. */
class ConnectivityEvent
