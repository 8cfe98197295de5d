/*
 * Abstract base for message-list events; it adds nothing to ListEvent.
 */
package io.getstream.chat.android.ui.common.feature.messages.list;

public abstract class MessageListEvent extends ListEvent {}
