// Stand-in for the Stream Chat UI's ChannelListDefaults, written from this app's calls.
package io.getstream.chat.android.ui.viewmodel.channels

/** Page sizes for loading a channel list: channels per page, messages and members per channel. */
enum class ChannelListDefaults(val channelLimit: Int, val messageLimit: Int, val memberLimit: Int) {
    DEFAULT(30, 1, 30),
}
