package io.getstream.chat.android.ui.feature.messages.list

/** A request to download an attachment, handed to the attachment-download handler. */
interface i0_2 {
    /** Starts the download. */
    operator fun invoke()
}
