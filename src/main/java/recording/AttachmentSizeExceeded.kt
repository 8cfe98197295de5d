/*
 * Attachment limit state pairing a list of attachments with a maximum attachment size.
 */
package recording

import io.getstream.chat.android.models.Attachment

public data class AttachmentSizeExceeded(
    val attachments: ArrayList<Attachment>,
    val maxAttachmentSize: Long,
) : AttachmentLimitState()
