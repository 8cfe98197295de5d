package recording

import io.getstream.chat.android.models.Message

/**
 * The message composer's state a part draws: the typed text, the message being edited or
 * replied to, and the voice recording in progress (null when none).
 */
class AudioPermissions(
    val inputValue: String,
    val editMessage: Message?,
    val replyMessage: Message?,
    val recording: RecordingState?
)
