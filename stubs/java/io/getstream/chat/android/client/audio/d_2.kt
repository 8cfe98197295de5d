// Stand-in for the Stream Chat client's audio progress data, written from this app's calls.
package io.getstream.chat.android.client.audio

/** Where playback of a recording is: [a] the position in milliseconds, [b] the fraction played (0 to 1). */
data class d_2(val a: Int, val b: Float)
