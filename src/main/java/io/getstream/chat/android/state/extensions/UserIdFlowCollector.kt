package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.models.User

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the user changes, mapping it to the user id string value.
 */
class UserIdFlowCollector(
    val upstream: FlowCollector<String?>,
) : FlowCollector<User?> {
    /**
     * Collects the user changes.
     */
    override suspend fun emit(value: User?) {
        // A null user emits null instead of being skipped.
        upstream.emit(value?.id)
    }
}
