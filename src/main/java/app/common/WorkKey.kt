package app.common

/** A work spec id with its generation, as keyed by the start/stop token map. */
typealias WorkKey = WorkGenerationalId
