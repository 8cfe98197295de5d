package io.getstream.chat.android.ui.feature.messages.list.internal.poll

/** A poll option [a] with its vote count [b]; SortComparator kind 17 puts the most voted first. */
class k_2(@JvmField val a: String, @JvmField val b: Int)
