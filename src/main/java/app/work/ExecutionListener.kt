package app.work

import app.common.WorkGenerationalId

/** Told when a piece of work has run; needsReschedule asks for it to be run again. */
fun interface ExecutionListener {
    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean)
}
