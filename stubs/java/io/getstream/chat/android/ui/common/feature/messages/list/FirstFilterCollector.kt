// Stand-in for the Stream Chat client's message-list filter collector, written from this app's calls.
package io.getstream.chat.android.ui.common.feature.messages.list

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only non-null values: the message list waits until its state exists. */
class FirstFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) downstream.emit(value)
    }
}
