// Stand-in for the Stream Chat client's ChatLogLevel, written from this app's calls.
package io.getstream.chat.android.client.logger

/** How much the chat client logs: everything, debug and up, warnings and up, errors only, or nothing. */
enum class ChatLogLevel {
    ALL,
    DEBUG,
    WARN,
    ERROR,
    NOTHING,
}
