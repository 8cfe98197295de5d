// Stand-in for the Stream Chat UI's OnlineIndicatorPosition, written from this app's calls.
package io.getstream.chat.android.ui.widgets.avatar

/** Corner of the avatar that carries the online dot; the order is the attribute's stored index. */
enum class OnlineIndicatorPosition {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END,
}
