package ff

import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2

/** Makes an instance, reading what it needs from [container] (which may be null). */
interface InstanceFactory {
    fun create(container: b_2?): Any?
}
