/*
 * Extension predicates that classify a chat Attachment as a failed upload, as something the UI can
 * show, or as carrying a link preview.
 */
package app.order

import com.twitter.sdk.android.tweetui.l_2
import io.getstream.chat.android.models.Attachment
import sk.DialogUtils

internal fun Attachment.isFailedUpload(): Boolean {
    return uploadState is Attachment.UploadState.Failed && upload != null && l_2.q(this) != null
}

internal fun Attachment.isDisplayable(): Boolean {
    // One signal is enough: a non-null l_2.q result, a pending upload, or a file or audio type
    // found by the type field or by DialogUtils.
    return l_2.q(this) != null || upload != null || type == "file" || DialogUtils.isFileAttachment(this) ||
        type == "audio" || DialogUtils.isAudioAttachment(this)
}

internal fun Attachment.hasLinkPreview(): Boolean {
    return titleLink != null || ogUrl != null
}
