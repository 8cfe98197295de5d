// Stand-in for the Stream Chat client's composer token mapper, written from this app's calls.
package io.getstream.chat.android.ui.common.feature.messages.composer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps composer text to its "@mention" tokens (the names after '@'), the part of the text the
 * mention picker works on. Values that are not text pass through unchanged.
 */
class ChatTokenMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val text = value as? CharSequence
        downstream.emit(text?.let { MENTION.findAll(it).map { m -> m.groupValues[1] }.toList() } ?: value)
    }

    private companion object {
        val MENTION = Regex("(?:^|\\s)@(\\w+)")
    }
}
