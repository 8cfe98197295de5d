package io.getstream.chat.android.state.plugin.logic.internal

/** The query-channels logic of the chat state plugin, whose listener logs under its own tag. */
class a_2
