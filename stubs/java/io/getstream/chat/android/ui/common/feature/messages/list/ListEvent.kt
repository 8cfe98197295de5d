// Stand-in for the Stream Chat client's ListEvent, written from this app's calls.
package io.getstream.chat.android.ui.common.feature.messages.list

/** Base of the events a list screen reacts to; the app's MessageListEvent extends it. */
abstract class ListEvent
