// Stand-in for the Stream Chat client's GiphyInfoType, written from this app's calls.
package io.getstream.chat.android.ui.common.utils

/** Which rendition of a Giphy attachment to use; [value] is its key in the attachment's "giphy" data. */
enum class GiphyInfoType(val value: String) {
    ORIGINAL("original"),
    FIXED_HEIGHT("fixed_height"),
    FIXED_HEIGHT_DOWNSAMPLED("fixed_height_downsampled"),
}
