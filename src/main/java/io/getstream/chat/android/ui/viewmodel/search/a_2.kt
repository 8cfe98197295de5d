package io.getstream.chat.android.ui.viewmodel.search

import io.getstream.chat.android.models.Message

/** The message search as shown: the query, whether it is loading, the messages found, whether more can be loaded and whether they are loading. */
data class a_2(
    val query: String,
    val isLoading: Boolean,
    val results: List<Message>,
    val canLoadMore: Boolean,
    val isLoadingMore: Boolean,
)
