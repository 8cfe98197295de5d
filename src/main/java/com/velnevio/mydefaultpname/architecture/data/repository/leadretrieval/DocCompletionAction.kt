package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import android.util.Log
import io.reactivex.rxjava3.functions.Action

/**
 * Records that a step of the lead chains has finished. With a flag, the step is the save of a
 * lead field (1 notes, 2 rating, 3 questions, 4 tags): true when the server took it, false when
 * it was kept on the device for a later sync.
 */
class DocCompletionAction(val saved: Boolean?, val step: Int) : Action {

    constructor(step: Int) : this(null, step)

    override fun run() {
        Log.d(TAG, message())
    }

    private fun message(): String {
        if (saved != null) {
            val field = when (step) {
                1 -> "notes"
                2 -> "rating"
                3 -> "questions"
                4 -> "tags"
                else -> "lead data"
            }
            return if (saved) "Lead $field saved to server" else "Lead $field saved locally, sync scheduled"
        }
        return when (step) {
            5 -> "Network ready for lead submission"
            6 -> "Pending lead notes synced"
            7 -> "Pending lead questions synced"
            8 -> "Pending lead rating synced"
            9 -> "Scanned lead accepted by server"
            10 -> "Pending lead tags synced"
            11 -> "Lead scan mode updated"
            else -> "Lead step $step completed"
        }
    }

    private companion object {
        const val TAG = "LeadRetrieval"
    }
}
