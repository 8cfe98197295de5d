// Stand-in for the Stream Chat state plugin's client extensions: c_2.f(client) is the client's state.
package io.getstream.chat.android.state.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Member
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object c_2 {
    /** The channel states [client] knows. */
    @JvmStatic
    fun f(client: ChatClient): ClientState = ClientState(client)
}

/** Channel states read from one client. */
class ClientState(private val client: ChatClient) {
    /** The state of channel [channelType]:[channelId]: its loaded members and its member count. */
    fun a(channelType: String, channelId: String): ChannelMembersState {
        val channel = client.queryChannel(channelType, channelId).execute().getOrNull()
        val members = channel?.members ?: emptyList()
        return ChannelMembersState(MemberList { members }, MutableStateFlow(channel?.memberCount ?: 0))
    }
}

/** The members of a channel as loaded so far, and how many the channel has in all. */
class ChannelMembersState(@JvmField val members: MemberList, @JvmField val memberCount: StateFlow<Int>)

/** Gives the loaded members each time [provider] is called. */
class MemberList(@JvmField val provider: () -> List<Member>)
