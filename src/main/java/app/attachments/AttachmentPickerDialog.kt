package app.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.TaggedDelegate
import com.velnevio.microscopy.R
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.attachment_picker_dialog, container, false)
        binding = Binding(view.findViewById(R.id.attachment_picker_submit), view.findViewById(R.id.attachment_picker_types))
        binding!!.e.setOnClickListener { TaggedDelegate(this, 0).confirmSelection() }
        // The submit button is enabled only once something is chosen.
        TaggedDelegate(this, 0).onAttachmentsChanged(selectedAttachments)
        return view
    }

    fun interface AttachmentListener {
        fun onAttachmentsSelected(attachments: List<Any?>)
    }

    /** Hands a poll to the composer that opened the picker. */
    class PollListener(@JvmField val composer: Composer)

    /** The message composer side: P creates the poll from its config. */
    class Composer(@JvmField val P: (PollConfig) -> Unit)

    class Binding(@JvmField val e: View, @JvmField val f: View)
}
