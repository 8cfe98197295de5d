// Stand-in for the Stream Chat client's VisualMediaAccess, written from this app's calls.
package io.getstream.chat.android.ui.common.permissions

/** How much of the photo and video library the app may read. */
enum class VisualMediaAccess {
    FULL,
    PARTIAL,
    DENIED,
}
