package events

/** Bus event posted by the lead profile's menu; the profile screen handles it. */
class ConnectivityEvent
