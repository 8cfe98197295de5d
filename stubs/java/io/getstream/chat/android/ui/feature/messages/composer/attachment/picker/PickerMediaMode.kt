// Stand-in for the Stream Chat UI's PickerMediaMode, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker

/** Which media the attachment picker offers. */
enum class PickerMediaMode {
    PHOTO,
    VIDEO,
    PHOTO_AND_VIDEO,
}
