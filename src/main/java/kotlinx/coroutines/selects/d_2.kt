package kotlinx.coroutines.selects

/** A running select that a clause's result can be offered to. */
interface d_2<R> {
    /** Picks [clause] with [result] if no clause has been chosen yet; false otherwise. */
    fun g(clause: a_2, result: Any?): Boolean
}
