// Stand-in for the Stream Chat client's AudioState, written from this app's calls.
package io.getstream.chat.android.client.audio

/** Where a voice-message player is: nothing loaded, loading, stopped, paused or playing. */
enum class AudioState {
    UNSET,
    LOADING,
    IDLE,
    PAUSE,
    PLAYING,
}
