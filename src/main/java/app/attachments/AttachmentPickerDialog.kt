package app.attachments

import android.view.View
import androidx.fragment.app.DialogFragment
import io.getstream.chat.android.models.PollConfig

/**
 * The chat attachment picker: holds the attachments chosen so far (selectedAttachments), hands
 * them to attachmentListener on confirming, and hands a created poll to pollListener.
 */
class AttachmentPickerDialog : DialogFragment() {
    @JvmField
    var selectedAttachments: List<Any?> = emptyList()

    @JvmField
    var attachmentListener: AttachmentListener? = null

    @JvmField
    var pollListener: PollListener? = null

    /** The dialog's views: e the submit button, f the row of attachment-type toggles. */
    @JvmField
    var binding: Binding? = null

    fun interface AttachmentListener {
        fun onAttachmentsSelected(attachments: List<Any?>)
    }

    /** Hands a poll to the composer that opened the picker. */
    class PollListener(@JvmField val composer: Composer)

    /** The message composer side: P creates the poll from its config. */
    class Composer(@JvmField val P: (PollConfig) -> Unit)

    class Binding(@JvmField val e: View, @JvmField val f: View)
}
