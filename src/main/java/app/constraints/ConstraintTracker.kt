package app.constraints

/** The work library's tracker of one system constraint (battery, network, storage...). */
typealias ConstraintTracker = androidx.work.impl.constraints.trackers.ConstraintTracker<Any?>
