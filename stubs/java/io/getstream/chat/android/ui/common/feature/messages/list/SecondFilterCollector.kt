// Stand-in for the Stream Chat client's message-list filter collector, written from this app's calls.
package io.getstream.chat.android.ui.common.feature.messages.list

import kotlinx.coroutines.flow.FlowCollector

/** Passes on a value only when it differs from the last one passed, so the list redraws only on change. */
class SecondFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    private var last: Any? = NONE

    override suspend fun emit(value: Any?) {
        if (value == last) return
        last = value
        downstream.emit(value)
    }

    private companion object {
        val NONE = Any()
    }
}
