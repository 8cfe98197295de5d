// Stand-in for the Stream Chat client's MutableMessageState, written from this app's calls.
package io.getstream.chat.android.offline.repository.domain.message.internal

import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow

/** The cached messages, by id, that the app's state handlers update. */
class MutableMessageState {
    val messages: MutableStateFlow<Map<String, Message>> = MutableStateFlow(emptyMap())
}
