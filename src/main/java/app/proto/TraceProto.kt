/*
 * Holds one trace record and a builder for it. Every Builder setter runs copyOnWrite first, so it
 * changes a fresh copy, and a record already returned by build() keeps its values. build() returns
 * the builder's current record itself. Attributes and sessions have no setters; the companion
 * helpers change them in place on a record.
 */
package app.proto

import app.session.SessionInfo

/** A finished trace as recorded: name, start, duration, counters, subtraces, attributes, sessions. */
class TraceProto {
    var name: String? = null
    var startTime = 0L
    var duration = 0L
    val counters = LinkedHashMap<String, Long>()
    val subtraces = ArrayList<TraceProto>()
    val attributes = LinkedHashMap<String, String>()
    val sessions = ArrayList<SessionInfo.Proto>()

    /** Fills a trace record; instance is the record being filled. */
    class Builder {
        @JvmField
        var instance = TraceProto()

        /** Gives the builder its own copy of the record before it is changed directly. */
        fun copyOnWrite() {
            val copy = TraceProto()
            copy.name = instance.name
            copy.startTime = instance.startTime
            copy.duration = instance.duration
            copy.counters.putAll(instance.counters)
            // The copies are shallow: the old and new records share the same subtrace and session
            // objects.
            copy.subtraces.addAll(instance.subtraces)
            copy.attributes.putAll(instance.attributes)
            copy.sessions.addAll(instance.sessions)
            instance = copy
        }

        fun setName(name: String?): Builder = apply { copyOnWrite(); instance.name = name }
        fun setStartTime(micros: Long): Builder = apply { copyOnWrite(); instance.startTime = micros }
        fun setDuration(micros: Long): Builder = apply { copyOnWrite(); instance.duration = micros }
        // Count comes before name. An existing name gets the new count but keeps its first place
        // in the LinkedHashMap.
        fun putCounter(count: Long, name: String): Builder = apply { copyOnWrite(); instance.counters[name] = count }
        fun addSubtrace(subtrace: TraceProto): Builder = apply { copyOnWrite(); instance.subtraces.add(subtrace) }
        fun build(): TraceProto = instance
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun mutableAttributes(proto: TraceProto): MutableMap<String, String> = proto.attributes

        @JvmStatic
        fun addAllSessions(proto: TraceProto, sessions: List<SessionInfo.Proto>) {
            proto.sessions.addAll(sessions)
        }
    }
}
