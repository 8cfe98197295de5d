// Stand-in for the Stream Chat client's per-channel client, written from this app's calls.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient

/** One channel of [c]: a is the channel type, b its id. */
class ChannelClient(@JvmField val a: String, @JvmField val b: String, @JvmField val c: ChatClient)
