// Stand-in for the Stream Chat UI's AvatarShape, written from this app's calls.
package io.getstream.chat.android.ui.widgets.avatar

/** Avatar outline; the order is the attribute's stored index. */
enum class AvatarShape {
    CIRCLE,
    SQUARE,
}
