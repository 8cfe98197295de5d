// Stand-in for the Stream Chat UI's ChannelListConfig, written from this app's calls.
package io.getstream.chat.android.ui.viewmodel.channels

/** How a channel list screen loads its channels, taken from [defaults]. */
class ChannelListConfig(defaults: ChannelListDefaults) {
    val channelLimit: Int = defaults.channelLimit
    val messageLimit: Int = defaults.messageLimit
    val memberLimit: Int = defaults.memberLimit
}
