// Stand-in for the Stream Chat SDK's MediaRecorderState, written from this app's calls.
package io.getstream.sdk.chat.audio.recording

/** Life cycle of the voice-message recorder. */
enum class MediaRecorderState {
    UNINITIALIZED,
    PREPARED,
    RECORDING,
    RELEASED,
}
