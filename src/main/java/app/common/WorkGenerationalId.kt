/*
 * Data class identifying a work spec ID together with its generation.
 */
package app.common

data class WorkGenerationalId(val workSpecId: String, val generation: Int) {
    override fun toString() = "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
}
