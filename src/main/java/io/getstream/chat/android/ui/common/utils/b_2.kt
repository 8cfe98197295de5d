package io.getstream.chat.android.ui.common.utils

/** A giphy image rendition: its url and size in pixels. */
data class b_2(val url: String, val width: Int, val height: Int)
