// Stand-in for the Stream Chat client's short names: n_2 is the client's static side, o_2 the client.
package io.getstream.chat.android.client

typealias o_2 = ChatClient

object n_2 {
    /** The one chat client (ChatClient.init must have run). */
    @JvmStatic
    fun d(): ChatClient = ChatClient.instance()
}
