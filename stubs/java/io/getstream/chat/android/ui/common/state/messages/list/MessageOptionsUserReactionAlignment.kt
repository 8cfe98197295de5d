// Stand-in for the Stream Chat client's MessageOptionsUserReactionAlignment, written from this app's calls.
package io.getstream.chat.android.ui.common.state.messages.list

/** Where reactions line up in the message options: start, end, or by whose reaction it is. */
enum class MessageOptionsUserReactionAlignment(val value: Int) {
    START(0),
    END(1),
    BY_USER(2),
    BY_USER_INVERTED(3),
}
