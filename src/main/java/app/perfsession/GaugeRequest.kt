package app.perfsession

import com.google.firebase.perf.v1.ApplicationProcessState

/** A request to collect gauges for one session while the app is in processState. */
class GaugeRequest(@JvmField val sessionId: String, @JvmField val processState: ApplicationProcessState)
