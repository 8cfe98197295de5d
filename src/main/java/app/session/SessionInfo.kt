package app.session

/** A session a trace ran in: its id and whether it collected detailed data. */
class SessionInfo(@JvmField val sessionId: String, @JvmField val verbose: Boolean) {

    /** A session as recorded in a trace. */
    data class Proto(val sessionId: String, val verbose: Boolean)

    companion object {
        /** The sessions as records, the detailed one first; null when there are none. */
        @JvmStatic
        fun buildProtos(sessions: List<SessionInfo>): Array<Proto>? {
            if (sessions.isEmpty()) {
                return null
            }
            val protos = sessions.map { Proto(it.sessionId, it.verbose) }.toMutableList()
            val verboseIndex = protos.indexOfFirst { it.verbose }
            if (verboseIndex > 0) {
                protos.add(0, protos.removeAt(verboseIndex))
            }
            return protos.toTypedArray()
        }
    }
}
